package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R

/**
 * One step of the grab loading dialog: its tip, its animation and how long it shows (ms).
 */
class GrabDialogRes(val textId: Int, val animUrl: String, val duration: Long)

/**
 * Every step has an empty animUrl.
 */
object GrabDialogResources {
    /**
     * The steps for an order's dispatch type: a dispatched order (1) is matched at once, others
     * wait on the server's decision first.
     */
    @JvmStatic
    fun getResources(dispatchType: Int): List<GrabDialogRes> = if (dispatchType == 1) {
        // Type 1 gets one 1500 ms step. Any other type gets two, 3000 ms in all.
        listOf(GrabDialogRes(R.string.order_grab_loading_matching, "", 1500))
    } else {
        listOf(
            GrabDialogRes(R.string.order_grab_loading_sending, "", 1500),
            GrabDialogRes(R.string.order_grab_loading_matching, "", 1500)
        )
    }
}
