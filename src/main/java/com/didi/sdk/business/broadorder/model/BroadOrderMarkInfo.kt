package com.didi.sdk.business.broadorder.model

import java.io.Serializable

/** The mark image shown on an order. */
class BroadOrderMarkInfo : Serializable {
    /**
     * Null until set; readers allow for no image.
     */
    var markImageUrl: String? = null
}
