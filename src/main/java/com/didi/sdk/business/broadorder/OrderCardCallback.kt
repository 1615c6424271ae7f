/*
 * Turns the result of an order-card network request into local broadcasts. An error callback or an
 * unusable response broadcasts SERIAL_RECEIVED_VIEW_SHOW, with an extra built from this callback.
 * A usable response instead broadcasts "action_serial_view_show" with the order data in a Bundle.
 * Each path also writes a log line.
 */
package com.didi.sdk.business.broadorder

import android.os.Bundle
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.broadorder.model.NOrderCardResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import java.io.Serializable

class OrderCardCallback(internal val requestId: String) :
    NetRequestCallback<NOrderCardResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        BroadcastUtil.sendBroadcast(FlavorBroadOrderManager.SERIAL_RECEIVED_VIEW_SHOW, PutOrderIdErrorExtra(this))
        BusinessLogger.getInstance().log("FlavorBroadOrderManagerserial dOrderCard response error")
    }

    override fun onReceiveResponse(id: String?, result: NOrderCardResponse?) {
        BusinessLogger.getInstance().log("FlavorBroadOrderManagerserial dOrderCard response successfully")
        // A null result, a nonzero errno or null data all count as failure and take the same
        // broadcast as a network error.
        if (result == null || result.errno != 0 || result.data == null) {
            BroadcastUtil.sendBroadcast(FlavorBroadOrderManager.SERIAL_RECEIVED_VIEW_SHOW, PutOrderIdResponseExtra(this))
            BusinessLogger.getInstance().log("FlavorBroadOrderManagerserial gopick ResponseOrderCard onReceiveResponse data error------")
            return
        }
        val bundle = Bundle()
        // The cast throws ClassCastException at runtime if the data object does not implement
        // Serializable.
        bundle.putSerializable("param_serial_broad_order", result.data as Serializable)
        BroadcastUtil.sendBroadcast("action_serial_view_show", PutBundleExtras(bundle))
    }
}
