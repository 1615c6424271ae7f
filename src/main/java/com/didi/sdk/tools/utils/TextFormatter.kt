package com.didi.sdk.tools.utils

/**
 * Text helpers.
 */
object TextFormatter {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        return text == null || text.isEmpty()
    }

    object CharSequenceUtil {

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = TextFormatter.isEmpty(text)
    }
}
