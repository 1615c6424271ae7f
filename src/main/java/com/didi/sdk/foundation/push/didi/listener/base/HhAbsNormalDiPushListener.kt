package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushBody
import com.didi.sdk.foundation.push.Logger
import org.json.JSONObject

/**
 * Receives the hh channel, whose messages are JSON: {"type": data type, "data": {...}}. Only
 * messages of getHhPushDataType reach onReceive, with their data object.
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getHhPushDataType(): Int

    abstract fun onReceive(data: JSONObject?)

    final override fun topic(): String = HH_TOPIC

    final override fun pushBody(body: DPushBody) {
        try {
            // Text that is not a JSON object throws here and is logged, not passed on.
            val msg = JSONObject(String(body.data, Charsets.UTF_8))
            // A missing or non-numeric "type" reads as -1 and so matches none of the data types
            // here.
            if (msg.optInt("type", -1) == getHhPushDataType()) {
                // Null when "data" is missing or not an object; onReceive must allow that.
                onReceive(msg.optJSONObject("data"))
            }
        } catch (e: Exception) {
            Logger.e("HhAbsNormalDiPushListener", "Exception is handling hh-push. " + e.localizedMessage)
        }
    }

    companion object {
        /** The push topic of the hh channel. */
        const val HH_TOPIC = "hh"
    }
}
