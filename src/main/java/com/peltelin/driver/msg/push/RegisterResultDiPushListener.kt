/*
 * Handles driver-registration result pushes. The JSON payload is turned back into a string, parsed
 * by RegisterResultHomeMsg.parse, and dispatched if that yields a message.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.dispatch
import com.peltelin.driver.msg.model.RegisterResultHomeMsg
import org.json.JSONObject

/**
 * A broadcast card push when driver register
 */
@ServiceProvider(DiPushListener::class)
class RegisterResultDiPushListener : HhRegisterResultDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        // Returning early keeps a null payload away from the parser.
        if (data == null) return
        try {
            RegisterResultHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            BusinessLogger.getInstance()
                .error("Failed to parse RegisterBroadcastCardEntity.", e)
            // Any exception, not only JSON syntax errors, ends here as null, so dispatch is
            // skipped.
            null
        }?.run {
            dispatch(this)
        }
    }
}
