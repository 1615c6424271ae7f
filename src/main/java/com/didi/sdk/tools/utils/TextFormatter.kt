/*
 * Builds styled text. format colours each run of digits, and the nested highlight colours the
 * braced parts of a template and drops the braces. Both return a SpannableStringBuilder with
 * exclusive spans.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Text helpers.
 */
object TextFormatter {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        return text == null || text.isEmpty()
    }

    /**
     * The text with its numbers in the colour, e.g. the seconds of a countdown.
     */
    @JvmStatic
    fun format(text: String, color: Int): CharSequence {
        val builder = SpannableStringBuilder(text)
        // Each match is a whole run of digits, so "12 s" colours "12" as one span. range.last is
        // inclusive, hence the +1.
        Regex("\\d+").findAll(text).forEach {
            builder.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    object CharSequenceUtil {

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = TextFormatter.isEmpty(text)

        /**
         * The parts of the text between braces ("{...}") in the colour, the braces dropped.
         */
        @JvmStatic
        fun highlight(text: String, color: String): CharSequence {
            val builder = SpannableStringBuilder()
            var start = -1
            for (c in text) {
                when {
                    // start is an index into the output, since braces are never appended. A second
                    // '{' or a lone '}' is kept as text, and an unclosed '{' leaves its text
                    // uncoloured.
                    c == '{' && start < 0 -> start = builder.length
                    c == '}' && start >= 0 -> {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start = -1
                    }
                    else -> builder.append(c)
                }
            }
            return builder
        }
    }
}
