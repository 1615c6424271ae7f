/*
 * Receives grab-order outcomes for the instant order list and turns them into view model state
 * that the page observes. Every failure or interception callback first calls clearGrabState, then
 * posts a grab event, a toast, a page type or an intercept dialog. On success it plays the accept
 * sound and asks the order serving API to grab the order, passing the result to a
 * GoServingCallback built from this object. Request start only updates the dispatch type.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.BroadOrderAudio
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.event.OrderSelectorEvent
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

internal class RequestManagerCallback(override val viewModel: InstantOrderListViewModel) :
    OrderSelectorStriver.GrabOrderCallback, GrabSucceedCallback {

    override fun onGrabConflict(current: BroadOrder, toGrab: BroadOrder) {
        viewModel.clearGrabState()
        // A conflict has no grab result, so the event is built only from the selector parameters.
        viewModel.grabOrderEvent.setValue(OrderSelectorEvent.create(0, viewModel.orderSelectorParam))
    }

    override fun onNetworkError() {
        viewModel.clearGrabState()
        viewModel._toastInfo.setValue("请稍后重试")
    }

    override fun onRequestStart(order: BroadOrder) {
        viewModel.updateDispatchType(order.dispatchType)
    }

    override fun onGrabSucceed(broadOrder: BroadOrder, result: SelectableOrderGrabResult) {
        BroadOrderAudio.getInstance().playSound(broadOrder, R.raw.broadorder_accept_succeed)
        // GoServingCallback gets this object, whose overridden viewModel property satisfies
        // GrabSucceedCallback, so the serving result reaches the same view model.
        OrderServingService.getInstance().orderApi.grabOrder(result.orderID, false, null, GoServingCallback(this))
    }

    override fun onGrabFailed(result: SelectableOrderGrabResult) {
        viewModel.clearGrabState()
        // Failed, other-reason and cancelled outcomes post the same event shape, carrying the grab
        // result and the current request environment.
        viewModel.grabOrderEvent.setValue(OrderSelectorEvent.create(0, viewModel.orderSelectorParam, result, viewModel.requestEnv))
    }

    override fun onGrabFailedForOtherReason(result: SelectableOrderGrabResult) {
        viewModel.clearGrabState()
        viewModel.grabOrderEvent.setValue(OrderSelectorEvent.create(0, viewModel.orderSelectorParam, result, viewModel.requestEnv))
    }

    override fun onOrderCancelled(result: SelectableOrderGrabResult) {
        viewModel.clearGrabState()
        viewModel.grabOrderEvent.setValue(OrderSelectorEvent.create(0, viewModel.orderSelectorParam, result, viewModel.requestEnv))
    }

    override fun onDisallow(reqEnv: RequestEnv, resultData: SelectableOrderGrabResult.Data) {
        viewModel.clearGrabState()
        // Disallow also stops the auto-refresh countdown and sets its status to 0. It then
        // switches the page to the DISALLOW type with the server message.
        viewModel.countDownTimer?.cancel()
        viewModel.autoRefreshStatus.value!!.status = 0
        viewModel.autoRefreshStatus.value = viewModel.autoRefreshStatus.value
        viewModel._pageInfo.value = OrderSelectorPageType(OrderSelectorPageType.Type.DISALLOW, resultData.message)
        viewModel.grabOrderEvent.setValue(OrderSelectorEvent.create(0, viewModel.orderSelectorParam, resultData, viewModel.requestEnv))
    }

    override fun onStartOffIntercept(reqEnv: RequestEnv, interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse) {
        viewModel.clearGrabState()
        viewModel.trackPageShow(2)
        viewModel._interceptDialogInfo.setValue(interceptInfo)
    }

}
