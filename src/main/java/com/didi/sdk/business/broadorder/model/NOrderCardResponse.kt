package com.didi.sdk.business.broadorder.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The order-card answer: the next order, shown as a card while serving. */
class NOrderCardResponse : BaseNetResponse() {
    /**
     * Null when the server sends no next order.
     */
    var data: BroadOrder? = null
}
