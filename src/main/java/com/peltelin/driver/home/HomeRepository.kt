package com.peltelin.driver.home

import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.UiThreadUtil
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeHotMapResponse
import com.peltelin.driver.home.model.HomeLocNetResponse
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.HomeRewardInfo
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 首页数据仓库：按标志位发起首页各接口请求，全部结束后交回一份 HomePageInfo
 */
class HomeRepository private constructor() {

    /**
     * Starts one pass of the requests that the flags select; onFinish runs on the main thread
     * once every one has answered, unless the pass was cancelled first.
     */
    fun request(flags: Int, locInfoData: MutableLiveData<HomeLocNetResponse.LocInfo?>,
                onFinish: (RequestHandler) -> Unit): RequestHandler =
        RequestHandler(flags, locInfoData, onFinish).also { it.start() }

    companion object {
        /** Header (driver info, data bar). */
        const val FLAG_HEADER = 0x02
        /** Menu (quick links); fetched with the header. */
        const val FLAG_MENU = 0x04
        /** City id. */
        const val FLAG_CITY = 0x08
        const val FLAG_HOT_MAP = 0x20
        const val FLAG_REWARD = 0x40
        const val FLAG_LOC = 0x200
        /**
         * Each flag is its own bit, so a mask can ask for any mix. FLAG_ALL is 0x26E.
         */
        const val FLAG_ALL = FLAG_HEADER or FLAG_MENU or FLAG_CITY or FLAG_HOT_MAP or FLAG_REWARD or FLAG_LOC

        const val URL_MENU = "dIndex/menu"
        const val URL_HOT_MAP = "dIndex/hotMap"
        const val URL_LOC_INFO = "dIndex/locInfo"
        const val URL_REWARD_INFO = "dIndex/rewardInfo"

        /**
         * Infix and binds tighter than ==, so this is (mask and flag) == flag: true only when all
         * of flag's bits are set. A zero flag always gives true.
         */
        @JvmStatic
        fun hasFlag(mask: Int, flag: Int): Boolean = mask and flag == flag

        /** Set once a header arrived, so that the sub status is fetched again. */
        @JvmStatic
        var needRefreshSubStatus = false

        private val INSTANCE = HomeRepository()

        @JvmStatic
        fun getInstance(): HomeRepository = INSTANCE
    }

    /**
     * Answers of one request; first runs before the answer is handled, last after it. A failed
     * request keeps its error.
     */
    abstract class InnerCallback<T : BaseNetResponse>(
        private val first: () -> Unit,
        private val last: () -> Unit
    ) : NetRequestCallback<T> {

        var error: BaseNetResponse? = null
            private set

        open fun onFail(response: BaseNetResponse?) {}

        open fun onResponseSuccess(response: T) {}

        open fun onResponseError(response: T?) {}

        /**
         * first and last run on both paths. errno 0 with a body is success; a null body or another
         * errno goes to onResponseError and leaves error null.
         */
        override fun onReceiveResponse(id: String?, response: T?) {
            first()
            if (response != null && response.errno == 0) {
                onResponseSuccess(response)
            } else {
                onResponseError(response)
            }
            last()
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            first()
            // A null error still marks the request failed, through an empty BaseNetResponse.
            error = response ?: BaseNetResponse()
            onFail(response)
            last()
        }
    }

    /**
     * One pass of home requests. requestCount counts the answers still awaited; the reward
     * request is counted only once sent, and waits for the city id when both are asked
     * (pendingRequest).
     */
    class RequestHandler internal constructor(
        private var flags: Int,
        val locInfoData: MutableLiveData<HomeLocNetResponse.LocInfo?>,
        private val onFinish: (RequestHandler) -> Unit
    ) {
        /**
         * Volatile, so a write is seen by readers on any thread.
         */
        @Volatile
        var pendingRequest: Any? = null
        /**
         * The pass finishes when this reaches 0. Header and menu count as one unit.
         */
        val requestCount = AtomicInteger(0)
        /**
         * Each header, hot map or location answer lowers this as it arrives; the reward answer
         * does not.
         */
        val pendingCount = AtomicInteger(0)
        val isCancelled = AtomicBoolean(false)
        private val finished = AtomicBoolean(false)

        var headerCallback: IndexMenuCallback? = null
        var hotMapCallback: InnerCallback<HomeHotMapResponse>? = null
        var locCallback: RequestLocInfoCallback? = null
        var rewardCallback: InnerCallback<HomeRewardInfo>? = null

        private val header = HomePageInfo.HeaderInfo()
        private var hotMap: HomeHotMapResponse.HotMapInfo? = null
        private var reward: HomeRewardInfo.Data? = null
        private var headerRequest: Any? = null
        private var hotMapRequest: Any? = null
        private var locRequest: Any? = null

        private val headerActive = RequestHandlerHeaderInfoCheck(this)
        private val hotMapActive = RequestHandlerHotMapInfoCheck(this)
        private val locActive = RequestHandlerLocInfoCheck(this)
        private val rewardActive = RequestHandlerRewardInfoCheck(this)

        internal fun start() {
            var units = 0
            // Header and menu share one request, so either flag adds one unit. The reward is left
            // out here; fetchRewardInfo adds it when it sends.
            if (hasFlag(FLAG_HEADER) || hasFlag(FLAG_MENU)) units++
            if (hasFlag(FLAG_CITY)) units++
            if (hasFlag(FLAG_HOT_MAP)) units++
            if (hasFlag(FLAG_LOC)) units++
            requestCount.set(units)
            // While pendingRequest is set, fetchRewardInfo holds back, so the reward goes out from
            // onCityIdResult.
            if (hasFlag(FLAG_CITY) && hasFlag(FLAG_REWARD)) {
                // the reward is asked for the city, so it waits for the city id
                pendingRequest = { sendReward() }
            }
            // The sends below read the requests stored by now. A null one is neither sent nor
            // counted down.
            RequestHandlerPerformRequestAction(this).invoke()
            // The callback is kept so that isNetError can read its error.
            send(headerRequest, FLAG_HEADER) {
                IndexMenuCallback(this, { pendingCount.decrementAndGet() }, {
                    if (headerActive()) finishRequest(FLAG_HEADER)
                }).also { headerCallback = it }
            }
            send(hotMapRequest, FLAG_HOT_MAP) {
                object : InnerCallback<HomeHotMapResponse>({ pendingCount.decrementAndGet() }, {
                    if (hotMapActive()) finishRequest(FLAG_HOT_MAP)
                }) {
                    override fun onResponseSuccess(response: HomeHotMapResponse) {
                        hotMap = response.data
                    }
                }.also { hotMapCallback = it }
            }
            send(locRequest, FLAG_LOC) {
                // the location refresh button turns until the callback posts the end
                EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(true))
                RequestLocInfoCallback(this, { pendingCount.decrementAndGet() }, {
                    if (locActive()) finishRequest(FLAG_LOC)
                }).also { locCallback = it }
            }
            // Nothing is counted and no reward was sent, so no answer will come to finish the
            // pass; it finishes here.
            if (units == 0 && rewardCallback == null) {
                finish()
            }
        }

        /** Sends a stored request, or, where none could be built (Unit), finishes its part. */
        private fun <T : BaseNetResponse> send(request: Any?, flag: Int, callback: () -> InnerCallback<T>) {
            when (request) {
                is NetRequest -> NetManager.getInstance().sendRequest(request, callback())
                // Unit marks a request that could not be built; its unit is counted down at once.
                Unit -> finishRequest(flag)
            }
        }

        fun hasFlag(flag: Int): Boolean = HomeRepository.hasFlag(flags, flag)

        fun clearFlag(flag: Int) {
            // Clears only the flag's bits; pageInfo reports the flags left.
            flags = flags and flag.inv()
        }

        fun isActive(): Boolean = !isCancelled.get() && !finished.get()

        /** The requests with parameters still unanswered. */
        fun headerCount(): Int = pendingCount.get()

        fun dataOf(): HomePageInfo.HeaderInfo = header

        /**
         * A missing city id goes out as an empty city_id.
         */
        fun fetchHeaderInfo(): Any? = NetRequest.Builder().url(URL_MENU)
            .param("city_id", LocationService.getInstance().cityId ?: "")
            .build()

        fun fetchHotMapInfo(): Any? = NetRequest.Builder().url(URL_HOT_MAP)
            .param("city_id", LocationService.getInstance().cityId ?: "")
            .build()

        /** Needs a location; without one there is nothing to ask. */
        fun fetchLocInfo(): Any? {
            // Without a location this returns null, not Unit, so send neither sends nor counts it
            // down.
            val location = LocationService.getInstance().lastLocation ?: return null
            return NetRequest.Builder().url(URL_LOC_INFO)
                .param("lat", location.lat)
                .param("lng", location.lng)
                .build()
        }

        fun storeHeaderResult(result: Any) {
            headerRequest = result
        }

        fun storeHotMapResult(result: Any) {
            hotMapRequest = result
        }

        fun storeLocResult(result: Any) {
            locRequest = result
        }

        /** Sends the reward request now, unless it waits for the city id. */
        fun fetchRewardInfo() {
            // Counted before sending, so an early answer cannot finish the pass too soon. While
            // the reward waits for the city id, nothing happens here.
            if (pendingRequest == null) {
                requestCount.incrementAndGet()
                sendReward()
            }
        }

        private fun sendReward() {
            val request = NetRequest.Builder().url(URL_REWARD_INFO)
                .param("city_id", LocationService.getInstance().cityId ?: "")
                .build()
            // The empty first step keeps the reward answer from lowering pendingCount.
            val callback = object : InnerCallback<HomeRewardInfo>({}, {
                if (rewardActive()) finishRequest(FLAG_REWARD)
            }) {
                override fun onResponseSuccess(response: HomeRewardInfo) {
                    reward = response.data
                }
            }
            // Stored before sending; start reads it to know a reward is under way.
            rewardCallback = callback
            NetManager.getInstance().sendRequest(request, callback)
        }

        /** The city id is known: the request that waited for it goes out. */
        fun onCityIdResult(result: Any?) {
            // Only a stored function is run. Any other result leaves the city unit counted.
            if (result is Function0<*>) {
                pendingRequest = null
                result.invoke()
                finishRequest(FLAG_CITY)
            }
        }

        fun finishRequest(flag: Int) {
            // The flag is not read: every call counts one unit down, and 0 or below finishes the
            // pass.
            if (requestCount.decrementAndGet() <= 0) {
                finish()
            }
        }

        private fun finish() {
            // compareAndSet lets only the first call through, and a cancelled pass never calls
            // onFinish. onFinish runs on the UI thread.
            if (!isCancelled.get() && finished.compareAndSet(false, true)) {
                UiThreadUtil.runOnUiThread { onFinish(this) }
            }
        }

        /** Drops the requests not yet sent. */
        fun cancelAll(reason: Any?) {
            // Only clears the stored fields; requests already sent are not withdrawn here.
            pendingRequest = null
            headerRequest = null
            hotMapRequest = null
            locRequest = null
        }

        fun cancel() {
            RequestHandlerCancelAction(this).invoke()
        }

        /** The header request could not be answered: the home has nothing to show. */
        fun isNetError(): Boolean = headerCallback?.error != null

        /**
         * Uses the flags left after clearFlag, and the location held in locInfoData at this
         * moment.
         */
        fun pageInfo(): HomePageInfo = HomePageInfo(flags, header, hotMap, locInfoData.value, reward)
    }
}
