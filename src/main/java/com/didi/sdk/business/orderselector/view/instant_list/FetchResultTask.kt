/*
 * Hides loading for a request, then routes the order-list response by its error number to exactly
 * one callback method. Success delivers the order info and disallow delivers the disable info. Any
 * other code delivers the online-status response. Each branch falls back to a network error when
 * its payload is missing.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.orderselector.constants.ErrorCode
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse

class FetchResultTask(
        private val state: InstantOrderRequestManager.RequestContext,
        private val response: InstantOrderListResponse?) : Runnable {

    override fun run() {
        state.hideLoading()
        // A null response gives a null errno, so it falls to the else branch and ends as a network
        // error.
        when (response?.errno) {
            ErrorCode.SUCCESS.code -> {
                val data = response.data
                if (data != null) {
                    data.orderInfo.orders?.forEach {
                        // Tags every returned order with pull type 4 before handing the orders on.
                        it.mPullType = 4
                    }
                    state.callback.onFetchSucceed(state.request, data.orderInfo)
                } else {
                    state.callback.onNetworkError(state.request)
                }
            }
            ErrorCode.DISALLOW.code -> {
                val result = response.data?.disableInfo
                if (result != null) {
                    state.callback.onDisallow(state.request, result)
                } else {
                    state.callback.onNetworkError(state.request)
                }
            }
            else -> {
                val result = response?.data?.setOnlineStatusResponse
                if (result != null) {
                    state.callback.onStartOffIntercept(state.request, result)
                } else {
                    state.callback.onNetworkError(state.request)
                }
            }
        }
    }
}
