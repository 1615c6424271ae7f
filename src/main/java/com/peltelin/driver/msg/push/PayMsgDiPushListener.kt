/*
 * Turns paid-order pushes into PaidHomeMsg objects and dispatches them. A null payload is ignored,
 * and any parse exception is logged and dropped.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.dispatch
import com.peltelin.driver.msg.model.PaidHomeMsg
import org.json.JSONObject

/**
 * A broadcast card push for paid orders
 */
@ServiceProvider(DiPushListener::class)
class PayMsgDiPushListener : HhPayDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        if (data == null) return
        try {
            PaidHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Failed to parse PaidBroadcastCardEntity.", e)
            // This null makes the safe call below skip dispatch, so only a non-null parsed message
            // is dispatched.
            null
        }?.run { dispatch(this) }
    }
}
