package com.didi.sdk.tools.utils

/**
 * Text helpers.
 */
object TextFormatter {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        return text == null || text.isEmpty()
    }
}
