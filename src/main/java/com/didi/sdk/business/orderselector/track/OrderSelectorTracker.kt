package com.didi.sdk.business.orderselector.track

import com.didi.sdk.business.api.BusinessLogger

/**
 * The order selector's page-show event, to the log (no analytics here).
 */
object OrderSelectorTracker {
    @JvmStatic
    fun trackPageShow(sessionId: String?, status: Int) {
        // A null session id is logged as the text "null".
        BusinessLogger.getInstance().log("order_selector_track", "page show session=$sessionId status=$status")
    }
}
