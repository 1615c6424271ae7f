/*
 * Hides the request's loading state, then reports that request to its callback as cancelled.
 */
package com.didi.sdk.business.orderselector.view.instant_list

class DismissTask(private val state: InstantOrderRequestManager.RequestContext) : Runnable {

    override fun run() {
        state.hideLoading()
        state.callback.onRequestCancelled(state.request)
    }
}
