package com.didi.sdk.business.broadorder

import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Local broadcast actions around broadcast (抢单) orders.
 */
object BroadOrderConstants {

    /** A broadcast order arrived. */
    const val ACTION_BROAD_ORDER = "action_broad_order"

    /** An order was grabbed. */
    const val ACTION_STRIVE_SUCCESS = "action_strive_success"

    /** An order's state changed: the action that StatusBroadcaster sends. */
    val ORDER_STATE_CHANGE: String
        get() = BroadcastUtil.appContext.packageName + ".action.DRIVER_ORDER_STATE_CHANGED"
}
