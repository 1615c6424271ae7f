package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

object CharSequenceUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextFormatter.isEmpty(text)

    /** Sets the first occurrence of the title in bold. */
    @JvmStatic
    fun boldTitle(text: Spannable, title: String) = span(text, title, StyleSpan(Typeface.BOLD))

    /** Sets the first occurrence of the part in the text size (px). */
    @JvmStatic
    fun formatText(text: Spannable, part: String, sizePx: Float) = span(text, part, AbsoluteSizeSpan(sizePx.toInt()))

    private fun span(text: Spannable, part: String, what: Any) {
        val start = text.indexOf(part)
        // An empty part would match at 0 and span nothing, so it is skipped; only the first
        // occurrence is styled.
        if (start >= 0 && part.isNotEmpty()) text.setSpan(what, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
