package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * Shows the picture at a url; no animation engine here, so an animation shows as its picture.
 */
class LottieSupportNetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NetImageView(context, attrs) {

    /**
     * Placeholder 0 sets no placeholder resource before the load.
     */
    fun setUrl(url: String) = load(url, 0)
}
