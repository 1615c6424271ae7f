/*
 * Receives the list requests' outcomes as a FetchDataCallback and writes each one into the view
 * model's LiveData: refresh layout state, page type, toast, intercept dialog and auto-refresh
 * status. The last OrderInfo delivered is kept in shown. That field joins load-more pages, and on
 * failure it decides between the full error page and a toast. A success restarts the auto-refresh
 * countdown and the close alert, while a disallow or a failed refresh sets the auto-refresh status
 * to 0. Every autoRefreshStatus update needs that LiveData to hold a value already.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.OperationType
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.business.orderselector.constants.RefreshLayoutState
import com.didi.sdk.business.orderselector.constants.RequestScene
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.OrderSelectorSpeedInterceptInfo
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.view.FetchDataCallback
import com.didi.sdk.foundation.tools.FragmentUtils

/**
 * Turns the order list requests' outcomes into the view model's page, refresh and countdown
 * states. A loaded page is appended to the list that is shown; a refresh replaces it.
 */
internal class FetchDataCallbackImpl(private val viewModel: InstantOrderListViewModel) :
    FetchDataCallback<InstantOrderListResponse.OrderInfo> {

    /**
     * The last OrderInfo passed to the page, null until the first success. Load-more pages are
     * appended to its orders, and while it is null a failed refresh shows the NET_ERROR page
     * instead of a toast.
     */
    private var shown: InstantOrderListResponse.OrderInfo? = null

    override fun onRequestStart(reqEnv: RequestEnv) {
        // Only the auto-refresh scene marks the layout and sets the countdown status to 1; other
        // scenes leave both as they are. The status object is changed in place and then set again
        // so its observers run.
        if (reqEnv.requestScene == RequestScene.AUTO_REFRESH) {
            viewModel._refreshLayoutState.value = RefreshLayoutState.AUTO_REFRESH
            viewModel.autoRefreshStatus.value = viewModel.autoRefreshStatus.value!!.apply { status = 1 }
        }
    }

    override fun onOverSpeeding(reqEnv: RequestEnv, speedInterceptInfo: OrderSelectorSpeedInterceptInfo) {
        // The message, if any, goes out as a toast before the request is handled as a plain
        // failure.
        speedInterceptInfo.message?.let { viewModel._toastInfo.value = it }
        onFetchFail(reqEnv)
    }

    override fun onNetworkError(reqEnv: RequestEnv) = onFetchFail(reqEnv)

    override fun onFailedToAcquireSpeed(reqEnv: RequestEnv, speedInterceptInfo: OrderSelectorSpeedInterceptInfo) =
        onOverSpeeding(reqEnv, speedInterceptInfo)

    override fun onStartOffIntercept(reqEnv: RequestEnv, interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse) {
        // Failure handling runs first, so the page state is settled before the page-show track and
        // the intercept dialog info are set.
        onFetchFail(reqEnv)
        viewModel.trackPageShow(2)
        viewModel._interceptDialogInfo.value = interceptInfo
    }

    override fun onDisallow(reqEnv: RequestEnv, disallowInfo: OrderSelectorDisableInfo) {
        // A disallow stops the countdown and fails the refresh, but shown is left as it was, so a
        // later failure still toasts if a list had been shown.
        viewModel.countDownTimer?.cancel()
        viewModel.autoRefreshStatus.value = viewModel.autoRefreshStatus.value!!.apply { status = 0 }
        viewModel._refreshLayoutState.value = RefreshLayoutState.REFRESH_FAIL
        viewModel._pageInfo.value = OrderSelectorPageType(OrderSelectorPageType.Type.DISALLOW, disallowInfo)
    }

    override fun onFetchSucceed(reqEnv: RequestEnv, orderInfo: InstantOrderListResponse.OrderInfo) {
        val previous = shown
        // A loaded page joins the earlier one, previous orders first, written into the incoming
        // orderInfo; for example, 20 shown plus a page of 10 gives 30. A refresh, or a load-more
        // with nothing shown yet, takes orderInfo as it is.
        val info = if (reqEnv.operationType == OperationType.LOAD_MORE && previous != null) {
            orderInfo.apply { orders = previous.orders.orEmpty() + orders.orEmpty() }
        } else orderInfo
        shown = info
        val loadMore = reqEnv.operationType == OperationType.LOAD_MORE
        // Load-more and refresh each map to two states by hasMore. A load-more with nothing shown
        // before still reports a load state.
        viewModel._refreshLayoutState.value = when {
            loadMore && info.hasMore -> RefreshLayoutState.LOAD_SUCCEED
            loadMore -> RefreshLayoutState.LOAD_SUCCEED_WITH_NO_MORE
            info.hasMore -> RefreshLayoutState.REFRESH_SUCCEED
            else -> RefreshLayoutState.REFRESH_SUCCEED_WITH_NO_MORE
        }
        // Null or empty orders give the empty page, otherwise the list page; the full info goes
        // with either.
        viewModel._pageInfo.value = OrderSelectorPageType(
            if (info.orders.isNullOrEmpty()) OrderSelectorPageType.Type.EMPTY_ORDER_LIST else OrderSelectorPageType.Type.ORDER_LIST, info)
        // Each success restarts the auto-refresh countdown with the fixed duration and text,
        // written into the current status object.
        viewModel.startAutoRefreshCountDown(viewModel.autoRefreshStatus.value!!.apply {
            durationInSecond = OrderSelectorConstants.AUTO_REFRESH_DURATION_IN_SECOND
            desc = OrderSelectorConstants.AUTO_REFRESH_DESC
        })
        // A missing extraInfo or closeTime passes 0 to prepareToClose.
        viewModel.prepareToClose(OrderSelectorConstants.CLOSE_ALERT_THRESHOLD_IN_SECOND,
            OrderSelectorConstants.CLOSE_ALERT_DESC, info.extraInfo?.closeTime ?: 0)
    }

    override fun onFetchFail(reqEnv: RequestEnv) {
        // A failed next page only marks the load as failed; the shown list, the auto-refresh
        // status and the page stay as they are.
        if (reqEnv.operationType == OperationType.LOAD_MORE) {
            viewModel._refreshLayoutState.value = RefreshLayoutState.LOAD_FAIL
            return
        }
        viewModel._refreshLayoutState.value = RefreshLayoutState.REFRESH_FAIL
        viewModel.autoRefreshStatus.value = viewModel.autoRefreshStatus.value!!.apply { status = 0 }
        // With nothing shown, the page turns to the net-error view. With a list shown, the list
        // stays and a toast reports the error.
        if (shown == null) {
            viewModel._pageInfo.value = OrderSelectorPageType(OrderSelectorPageType.Type.NET_ERROR, null)
        } else {
            viewModel._toastInfo.value = FragmentUtils.getString(R.string.order_selector_net_error)
        }
    }

    override fun onRequestCancelled(reqEnv: RequestEnv) {}
}
