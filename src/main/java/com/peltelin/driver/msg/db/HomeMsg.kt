/*
 * Gson model of a home message card. HomeMsgDb stores it whole as JSON and also copies mUid and
 * mType into their own columns.
 */
package com.peltelin.driver.msg.db

import com.google.gson.annotations.SerializedName

/**
 * A message card of the home list.
 */
data class HomeMsg(
    @SerializedName("id") var mId: String? = null,
    @SerializedName("type") var mType: Int = TYPE_MARKETING,
    @SerializedName("title") var mTitle: String? = null,
    @SerializedName("text") var mText: String? = null,
    @SerializedName("bottom") var mBottom: Bottom? = null,
    @SerializedName("uid") var mUid: String? = null
) {
    /** The card's link line. */
    data class Bottom(
        @SerializedName("text") var mText: String? = null,
        @SerializedName("url") var mUrl: String? = null
    )

    /**
     * A JSON card without a type gets 1. PaidHomeMsg.parse and RegisterResultHomeMsg.parse
     * overwrite the type with 2 or 3, whatever the JSON said.
     */
    companion object {
        const val TYPE_MARKETING = 1
        const val TYPE_PAID = 2
        const val TYPE_REGISTER_RESULT = 3
    }
}
