/*
 * Declares the callback through which a grab started from the order selector reports its outcome.
 */
package com.didi.sdk.business.orderselector.api

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

object OrderSelectorStriver {
    /**
     * How a grab from the order selector ends.
     */
    interface GrabOrderCallback {
        fun onRequestStart(order: BroadOrder)
        fun onGrabSucceed(broadOrder: BroadOrder, result: SelectableOrderGrabResult)
        /**
         * Gets both the order the driver holds now and the one they tried to grab.
         */
        fun onGrabConflict(current: BroadOrder, toGrab: BroadOrder)
        fun onGrabFailed(result: SelectableOrderGrabResult)
        fun onGrabFailedForOtherReason(result: SelectableOrderGrabResult)
        fun onOrderCancelled(result: SelectableOrderGrabResult)
        fun onNetworkError()
        /**
         * Gets the request environment with the result data, whose disable info explains why
         * grabbing is not allowed.
         */
        fun onDisallow(reqEnv: RequestEnv, resultData: SelectableOrderGrabResult.Data)
        /**
         * Gets the set-online answer to show as a start-off intercept.
         */
        fun onStartOffIntercept(reqEnv: RequestEnv, interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse)
    }
}
