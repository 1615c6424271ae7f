package com.didi.sdk.business.orderselector.event

import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

/**
 * A grab's outcome for the page: its type, the page's parameter, the answer and the request.
 */
class OrderSelectorEvent private constructor(val type: Int, val param: Any?, val result: Any?, val requestEnv: RequestEnv?) {

    /** The server's message, if the answer has one. */
    val message: String? get() = (result as? SelectableOrderGrabResult)?.errmsg

    companion object {
        /**
         * Without a result, message is null. It is also null when result is not a
         * SelectableOrderGrabResult.
         */
        @JvmStatic
        fun create(type: Int, param: Any?) = OrderSelectorEvent(type, param, null, null)

        @JvmStatic
        fun create(type: Int, param: Any?, result: Any?, requestEnv: RequestEnv?) = OrderSelectorEvent(type, param, result, requestEnv)
    }
}
