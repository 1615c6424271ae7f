package com.peltelin.driver.order_serving.fortythreedacqvkid

import org.greenrobot.eventbus.EventBus

/**
 * Hands a realtime fee to the serving screens, which subscribe to OrderFeeInfo on the EventBus.
 */
object ChargeFeeDispatcher {
    @JvmStatic
    fun dispatch(feeInfo: OrderFeeInfo) {
        EventBus.getDefault().post(feeInfo)
    }
}
