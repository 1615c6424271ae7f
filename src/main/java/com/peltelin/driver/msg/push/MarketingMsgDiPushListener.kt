/*
 * Receives marketing pushes and turns each JSON payload into a HomeMsg with Gson. Each parsed
 * message is stamped with the current driver's uid and passed to dispatch. Malformed JSON is
 * logged and dropped instead of thrown.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.dispatch
import org.json.JSONObject

@ServiceProvider(DiPushListener::class)
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onReceive(data: JSONObject?) {
            // A null payload skips all work, and a null from parse means nothing is dispatched.
            data?.toString()?.let {
                parse(it)?.let { homeMsg ->
                    dispatch(homeMsg)
                }
            }
    }

    fun parse(str: String?): HomeMsg? {
        var homeMsg: HomeMsg? = null
        try {
            // Gson returns null for null or empty input, and uid stamping is skipped in that case.
            homeMsg = Gson().fromJson(str, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            BusinessLogger.getInstance().error("HomeMsg", "Failed to parse data. ", e)
        }
        // Tag the message with the current driver's uid
        homeMsg?.apply {
            mUid = DriverInfoService.getInstance().uid
        }

        return homeMsg
    }
}
