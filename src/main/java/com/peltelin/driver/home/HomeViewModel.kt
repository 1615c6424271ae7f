package com.peltelin.driver.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.broadorder.BroadOrderConstants
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.UiThreadUtil
import com.didi.sdk.tools.utils.UiThreadHandler
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.model.HomeLocNetResponse
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.msg.db.HomeMsgDb
import com.peltelin.driver.util.LoadingHelper

/**
 * 首页 ViewModel：加载首页数据（HomeRepository），组装列表（奖励标题、消息卡片、空白提示），
 * 以及网络错误与加载中的状态
 */
class HomeViewModel : ViewModel() {

    companion object {
        const val ABTEST_KEY_REWARD = "kfdriver_home_reward_list"

        /** A refresh asked while a pass runs is retried after this delay. */
        private const val PENDING_CHECK_DELAY = 1000L
    }

    private val netError = MutableLiveData<Boolean>()
    val netErrorLiveData: LiveData<Boolean> get() = netError

    private val items = MutableLiveData<List<HomeListAdapter.ItemData>>()
    val stateLiveData: LiveData<List<HomeListAdapter.ItemData>> get() = items

    private val locInfoData = MutableLiveData<HomeLocNetResponse.LocInfo?>()
    val locationLiveData: LiveData<HomeLocNetResponse.LocInfo?> get() = locInfoData

    val showLoading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = showLoading

    val needRefresh = MutableLiveData<Boolean>()
    val rewardResponseObservable = MutableLiveData<Any?>()
    val homeFinishOrderInfo = MutableLiveData<Any?>()

    /** What rewardResponseObservable gets after each pass. */
    var errorBody: Any? = null
    var headerData = HomePageInfo.HeaderData()
    /**
     * refresh removes a queued task before a pass asks for that part again.
     */
    val hotMapUpdateTask = Runnable { refresh(HomeRepository.FLAG_HOT_MAP) }
    val locUpdateTask = Runnable { refresh(HomeRepository.FLAG_LOC) }
    var headerNeedRefresh = false
    var headerComponent: HomePageInfo.HeaderComponent? = null
    var rewardResponseList: List<HomeRewardInfo.Card>? = null
    var rewardInfo: HomeRewardInfo.Data? = null
    var collectPointResponse: HomeRewardInfo.CollectPoint? = null
    var dayRewardGroups: List<HomeRewardInfo.Group>? = null
    var checkOrderResponse: Any? = null

    private var handler: HomeRepository.RequestHandler? = null
    /**
     * Flags asked while a pass ran; 0 means none is waiting.
     */
    private var pendingFlags = 0
    private val delayedCheck = DelayedCheck(this)
    private val receiver = HomeViewModelReceiver(this)

    init {
        // Registered here and unregistered in onCleared.
        BroadcastUtil.register(receiver, BroadOrderConstants.ACTION_BROAD_ORDER, "action.get.dayinfo", "ACTION_GET_PAYMENT")
        // The first load starts as soon as the model is made.
        refresh()
    }

    /** Whether a refresh waits for the running pass to end. */
    fun isPending(): Boolean = pendingFlags != 0

    /**
     * Loads the parts that the flags select (all by default). While a pass runs the flags are
     * kept and a delayed check asks again.
     */
    fun refresh(flags: Int = HomeRepository.FLAG_ALL) {
        // Flags asked during a pass are merged. Each call pushes the check back a full second, so
        // only the last one fires.
        if (handler?.isActive() == true) {
            pendingFlags = pendingFlags or flags
            UiThreadUtil.removeCallbacks(delayedCheck)
            UiThreadUtil.postDelayed(delayedCheck, PENDING_CHECK_DELAY)
            return
        }
        // Waiting flags join this pass and are cleared, so each is asked once.
        val asked = flags or pendingFlags
        pendingFlags = 0
        // the pass schedules the next hot map and location refresh again
        if (HomeRepository.hasFlag(asked, HomeRepository.FLAG_HOT_MAP)) UiThreadHandler.removeCallbacks(hotMapUpdateTask)
        if (HomeRepository.hasFlag(asked, HomeRepository.FLAG_LOC)) UiThreadHandler.removeCallbacks(locUpdateTask)
        // The loading state is set only when nothing is on screen yet; a refresh over a shown list
        // is silent.
        if (!hasItems()) {
            showLoading.value = true
        }
        // A new handler replaces the old one, and onPassFinished drops any older pass's result.
        handler = HomeRepository.getInstance().request(asked, locInfoData) { onPassFinished(it) }
    }

    fun refreshHomeData() {
        refresh()
    }

    /** The net-error page's retry: everything again. */
    fun retry() {
        refresh()
    }

    fun hasItems(): Boolean = !items.value.isNullOrEmpty()

    private fun onPassFinished(requestHandler: HomeRepository.RequestHandler) {
        // An older pass that finishes late is ignored.
        if (handler !== requestHandler) return
        // The error page replaces only an empty list; with items shown, a failed header keeps
        // them.
        if (requestHandler.isNetError() && !hasItems()) {
            netError.value = true
            showLoading.value = false
            LoadingHelper.getInstance().hideLoading()
            return
        }
        OnRequestFinishAction(this, requestHandler.pageInfo()).invoke()
    }

    /**
     * The pass's parts are applied: the list is built again from the reward header and the
     * stored home messages, or the empty row when there is none of them.
     */
    fun updateItems(mask: Int) {
        val list = ArrayList<HomeListAdapter.ItemData>()
        rewardInfo?.head?.let { list.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_REWARD_HEADER, it)) }
        HomeMsgDb.getAll().forEach { list.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_MSG, it)) }
        if (list.isEmpty()) {
            list.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_EMPTY, null))
        }
        // A built list also clears the net error page.
        netError.value = false
        items.value = list
        showLoading.value = false
    }

    override fun onCleared() {
        BroadcastUtil.unregister(receiver)
        // The delayed check and both update tasks are removed below, so none runs after clearing.
        handler?.cancel()
        UiThreadUtil.removeCallbacks(delayedCheck)
        UiThreadHandler.removeCallbacks(hotMapUpdateTask)
        UiThreadHandler.removeCallbacks(locUpdateTask)
        super.onCleared()
    }
}
