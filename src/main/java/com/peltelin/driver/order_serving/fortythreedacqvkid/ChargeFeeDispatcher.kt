package com.peltelin.driver.order_serving.fortythreedacqvkid

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Hands a realtime fee to the serving screens: a local broadcast of ACTION_REALTIME_FEE carrying
 * the OrderFeeInfo under EXTRA_FEE_INFO.
 */
object ChargeFeeDispatcher {
    const val ACTION_REALTIME_FEE = "action_order_realtime_fee"
    const val EXTRA_FEE_INFO = "extra_fee_info"

    @JvmStatic
    fun dispatch(feeInfo: OrderFeeInfo) {
        // A local broadcast reaches only receivers in this process that registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(BroadcastUtil.appContext)
            .sendBroadcast(Intent(ACTION_REALTIME_FEE).putExtra(EXTRA_FEE_INFO, feeInfo))
    }
}
