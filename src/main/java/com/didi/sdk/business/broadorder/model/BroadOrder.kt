package com.didi.sdk.business.broadorder.model

import java.io.Serializable

/**
 * A broadcast order as the server sends it (order pull, order card, order list) and the pages show
 * it.
 */
class BroadOrder : Serializable {
    /**
     * "" until parsed; BroadOrderManager tells orders apart by this id.
     */
    var mOid: String = ""
    /**
     * Sent back with the grab and the order-card calls.
     */
    var mPushToken: String = ""
    var mEndOffScene: Int = 0
    /** The intercept page shown on end-off, as the server's JSON text. */
    var mInterceptPageInfo: String? = null
    var isSpecial: Boolean = false
    var isTopSpeed: Boolean = false
    var isFromHhOrderSelector: Boolean = false
    var dispatchType: Int = 0
    var mPullType: Int = 0
    /** Spoken when the order shows. */
    var mPlayTxt: String? = null
    var mConfirmPlayTxt: String? = null
    /** Seconds the driver has to grab. */
    var mTWait: Int = 0
    var mTags: List<BroadOrderTag>? = null
}
