package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * Reads the app's resources without a fragment or activity at hand.
 */
object FragmentUtils {

    @JvmStatic
    fun getString(@StringRes id: Int): String = GlobalContext.getAppContext().getString(id)

    /**
     * A dimension resource in whole pixels.
     */
    @JvmStatic
    fun dpToPx(@DimenRes id: Int): Int = GlobalContext.getAppContext().resources.getDimensionPixelSize(id)
}
