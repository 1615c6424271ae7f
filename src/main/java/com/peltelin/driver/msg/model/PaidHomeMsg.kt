package com.peltelin.driver.msg.model

import com.didi.sdk.business.api.DriverInfoService
import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/**
 * The home card of a paid order push.
 */
object PaidHomeMsg {
    /**
     * Parses the card; throws when the text is not a card.
     */
    @JvmStatic
    fun parse(str: String): HomeMsg {
        // Gson gives null for empty text and throws JsonSyntaxException for malformed JSON.
        val msg = Gson().fromJson(str, HomeMsg::class.java) ?: throw IllegalArgumentException("empty card")
        // Type and uid are overwritten whatever the JSON says. The uid is the current driver's.
        msg.mType = HomeMsg.TYPE_PAID
        msg.mUid = DriverInfoService.getInstance().uid
        return msg
    }
}
