package com.didi.sdk.business.broadorder.model

import com.didi.sdk.tools.widgets.tag.ITag
import java.io.Serializable

/** A tag on an order (e.g. "Airport"), as the server sends it; colours are "#RRGGBB" texts. */
class BroadOrderTag : ITag, Serializable {
    var text: String? = null
    var textColor: String? = null
    var iconUrl: String? = null
    /**
     * Each entry is a "#RRGGBB" text, like textColor.
     */
    var bgColors: Array<String>? = null

    override fun optText() = text
    override fun optTextColor() = textColor
    override fun optIconUrl() = iconUrl
    override fun optBackgroundColors() = bgColors
}
