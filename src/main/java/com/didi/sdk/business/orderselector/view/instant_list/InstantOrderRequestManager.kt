/*
 * Every list call goes through refresh or loadMore into request. request records a RequestContext
 * as running, tells the fetch callback the request has started, and sends the session id, page,
 * sort type and cheat parameters. Answers come back through deliver, which runs a FetchResultTask
 * only while the lifecycle owner is not destroyed; a successful answer first stores the page index
 * and passes any sort types on to the sort callback. The sort type, cheat model and lifecycle
 * owner are read from their providers each time they are needed. Grabs take their own path:
 * grabbing blocks a second grab, and grabCallback receives each outcome.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.constants.ErrorCode
import com.didi.sdk.business.orderselector.constants.OperationType
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.business.orderselector.constants.RequestScene
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorCheatModel
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.business.orderselector.view.FetchDataCallback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import java.util.UUID

/**
 * The order list's server calls: a page of the orders in the chosen sort (the first, a refresh in
 * its several forms, the next page) and a grab. One list request runs at a time; a refresh
 * replaces the one running, a next page waits for none to run.
 */
class InstantOrderRequestManager(
    private val lifecycleOwnerProvider: () -> LifecycleOwner,
    private val cheatModelProvider: () -> OrderSelectorCheatModel,
    private val sortTypeProvider: () -> Int,
    private val fetchDataCallback: FetchDataCallback<InstantOrderListResponse.OrderInfo>,
    private val sortTypeCallback: SortTypeCallback
) {
    /** Hears the sort types that a list answer offers and the one it used. */
    interface SortTypeCallback {
        fun onSortTypes(sortTypes: List<OrderSelectorSortType>, current: Int)
    }

    /** One list request: what asked for it and whom to tell. */
    inner class RequestContext(val request: RequestEnv, val callback: FetchDataCallback<InstantOrderListResponse.OrderInfo>) {
        /**
         * Clears running only if this is still the running request, so a late call from a replaced
         * request leaves the newer one in place.
         */
        fun hideLoading() {
            if (running === this) running = null
        }
    }

    /**
     * Made once per manager and sent with every list and grab request.
     */
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * The list request in flight, or null. isRequesting reads it, loadMore waits on it and
     * cancelRunning acts on it.
     */
    private var running: RequestContext? = null
    /**
     * The callback object given to send; cancel is given the same object.
     */
    private var runningCall: Any? = null
    /**
     * Index of the last page that answered with success, and loadMore asks for the next one: after
     * page 3, it asks for 4. Any successful refresh sets it back to the default.
     */
    private var pageIndex = OrderSelectorConstants.DEFAULT_PAGING_INDEX
    private var grabCallback: OrderSelectorStriver.GrabOrderCallback? = null
    /**
     * The order being grabbed. It is set before the grab is sent and cleared on either answer, so
     * a second grab in the meantime is ignored.
     */
    private var grabbing: BroadOrder? = null

    fun setCallback(callback: OrderSelectorStriver.GrabOrderCallback?) {
        grabCallback = callback
    }

    fun isRequesting() = running != null

    fun loadFirstPage() = refresh(RequestScene.FIRST_PAGE, cheatModelProvider())

    fun pullToRefresh() = refresh(RequestScene.PULL_TO_REFRESH, cheatModelProvider())

    fun refreshByTipsBtn(cheatModel: BroadOrderCheatModel) = refresh(RequestScene.TIPS_BUTTON, cheatModel)

    /**
     * Only the sort change passes its own sort type; the other refreshes read it from the
     * provider.
     */
    fun changeRankType(sortType: Int) = refresh(RequestScene.CHANGE_SORT, cheatModelProvider(), sortType)

    fun notifyGrabFailed() = refresh(RequestScene.GRAB_FAILED, cheatModelProvider())

    /**
     * A retry by pull counts as a pull-to-refresh; other retries use the RETRY scene.
     */
    fun refreshRetry(byPullRefresh: Boolean) =
        refresh(if (byPullRefresh) RequestScene.PULL_TO_REFRESH else RequestScene.RETRY, cheatModelProvider())

    fun autoRefresh() = refresh(RequestScene.AUTO_REFRESH, cheatModelProvider())

    fun loadMore() {
        // A next page never interrupts a request in flight; the call is dropped instead.
        if (isRequesting()) return
        request(RequestEnv(RequestScene.LOAD_MORE, OperationType.LOAD_MORE), cheatModelProvider(), sortTypeProvider(), pageIndex + 1)
    }

    private fun refresh(scene: RequestScene, cheatModel: BroadOrderCheatModel, sortType: Int = sortTypeProvider()) {
        // Any running request is cancelled first, so the answer that arrives is this refresh's.
        // Refreshes always start from the default page.
        cancelRunning()
        request(RequestEnv(scene, OperationType.REFRESH), cheatModel, sortType, OrderSelectorConstants.DEFAULT_PAGING_INDEX)
    }

    private fun request(env: RequestEnv, cheatModel: BroadOrderCheatModel, sortType: Int, page: Int) {
        val context = RequestContext(env, fetchDataCallback)
        // Set before sending, so isRequesting is true at once and cancelRunning can reach this
        // request.
        running = context
        val callback = object : NetRequestCallback<InstantOrderListResponse> {
            override fun onReceiveResponse(id: String?, response: InstantOrderListResponse?) {
                // A null or failed response leaves the page index and sort types unchanged. The
                // task gets the response either way, while a transport error passes it null.
                if (response?.errno == ErrorCode.SUCCESS.code) {
                    pageIndex = page
                    response.data?.let { data -> data.sortTypes?.let { sortTypeCallback.onSortTypes(it, data.sortType) } }
                }
                deliver(FetchResultTask(context, response))
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = deliver(FetchResultTask(context, null))
        }
        runningCall = callback
        // Told of the start before the call is sent.
        fetchDataCallback.onRequestStart(env)
        NetRequestManager.getInstance().send(NetRequest.Builder().url(LIST_URL)
            .param("session_id", sessionId)
            .param("page_index", page)
            .param("page_size", OrderSelectorConstants.DEFAULT_PAGING_SIZE)
            .param("sort_type", sortType)
            .param("scene", env.requestScene.name)
            .params(cheatParams(cheatModel))
            .build(), callback)
    }

    private fun deliver(task: Runnable) {
        // After the owner is destroyed, the answer is dropped and no task runs.
        if (lifecycleOwnerProvider().lifecycle.currentState != Lifecycle.State.DESTROYED) task.run()
    }

    private fun cancelRunning() {
        // Does nothing when no request runs; otherwise the send is cancelled and the DismissTask
        // runs for its context.
        val context = running ?: return
        NetRequestManager.getInstance().cancel(runningCall)
        DismissTask(context).run()
    }

    /**
     * Grabs the order; a driver who is serving an order is told of the conflict and nothing is sent.
     */
    fun grabOrder(order: BroadOrder, cheatModel: OrderSelectorCheatModel) {
        // Without a grab callback, the grab is dropped silently.
        val callback = grabCallback ?: return
        val serving = OrderServingService.getInstance().orderCache.servingInfo
        // The serving conflict is checked before the grabbing guard, so it is reported even while
        // another grab is pending. The first order passed carries only the serving order id.
        if (OrderServingService.getInstance().isServingActive && serving != null) {
            callback.onGrabConflict(BroadOrder().apply { mOid = serving.orderId }, order)
            return
        }
        // A grab already in flight makes this call do nothing, not even onRequestStart.
        if (grabbing != null) return
        grabbing = order
        callback.onRequestStart(order)
        val env = RequestEnv(RequestScene.GRAB, OperationType.GRAB)
        NetRequestManager.getInstance().send(NetRequest.Builder().url(GRAB_URL)
            .param("session_id", sessionId)
            .param("oid", order.mOid)
            .params(cheatParams(cheatModel))
            .build(), object : NetRequestCallback<SelectableOrderGrabResult> {
            override fun onReceiveResponse(id: String?, result: SelectableOrderGrabResult) {
                grabbing = null
                val data = result.data
                val intercept: OnlineStateServiceProvider.SetOnlineStatusResponse? = data?.setOnlineStatusResponse
                // The first match wins: success, then disallow with data, then any answer carrying
                // an online-status intercept, then the cancelled and taken codes. Anything else
                // counts as another reason.
                when {
                    result.errno == ErrorCode.SUCCESS.code -> callback.onGrabSucceed(order, result)
                    result.errno == ErrorCode.DISALLOW.code && data != null -> callback.onDisallow(env, data)
                    intercept != null -> callback.onStartOffIntercept(env, intercept)
                    result.errno == ERRNO_ORDER_CANCELLED -> callback.onOrderCancelled(result)
                    result.errno == ERRNO_ORDER_TAKEN -> callback.onGrabFailed(result)
                    else -> callback.onGrabFailedForOtherReason(result)
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                // Cleared on error too, so a later grab can be sent.
                grabbing = null
                callback.onNetworkError()
            }
        })
    }

    fun release() {
        // Cancels the list request and drops the grab callback; a grab already sent still answers
        // to the callback it captured.
        cancelRunning()
        grabCallback = null
    }

    /**
     * The cheat model's source, type, tool type and raw x and y, added to both list and grab
     * requests.
     */
    private fun cheatParams(model: BroadOrderCheatModel) = mapOf(
        "cheat_source" to model.source, "cheat_type" to model.type, "tool_type" to model.toolType,
        "raw_x" to model.rawX, "raw_y" to model.rawY
    )

    companion object {
        const val LIST_URL = "orderselector/list"
        const val GRAB_URL = "orderselector/grab"
        /** The order was cancelled by its passenger. */
        const val ERRNO_ORDER_CANCELLED = 40201
        /** Another driver took the order first. */
        const val ERRNO_ORDER_TAKEN = 40202
    }
}
