package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.OrderServingConstants

object ServingUtil {

    private const val API_CANCEL_ORDER = "dCancelOrder"

    /**
     * Asks the server to cancel the order (with the driver's reason, if any). When the server has
     * cancelled it, the driver-cancel broadcast goes out with the order id under "params_oid";
     * then the callback hears the answer.
     */
    @JvmStatic
    fun cancelOrderById(oid: String, reason: String?, callback: NetRequestCallback<BaseNetResponse>?) {
        val request = NetRequest.Builder().url(API_CANCEL_ORDER).param("oid", oid).param("reason", reason).build()
        NetRequestManager.getInstance().send(request, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String, response: BaseNetResponse) {
                BroadcastUtil.sendBroadcast(OrderServingConstants.ACTION_ORDER_CANCELED_BY_DRIVER) { it.putExtra("params_oid", oid) }
                callback?.onReceiveResponse(id, response)
            }

            override fun onReceiveError(id: String, response: BaseNetResponse) {
                callback?.onReceiveError(id, response)
            }
        })
    }
}
