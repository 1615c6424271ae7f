/*
 * Extensions that each set one span on a SpannableString, covering startIndex up to but not
 * including endIndex. Each returns the same instance through apply, so calls chain. For example,
 * s.applyBoldStyle(0, 3).applyHighLightStyle(0, 3, color) makes the first three characters bold
 * and colored.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

fun CharSequence?.isNullOrEmpty(): Boolean = StringUtil.isEmpty(this)

fun SpannableString.applyScaleStyle(startIndex: Int, endIndex: Int, scale: Float): SpannableString = apply {
    // A scale of 1.5 draws the range at one and a half times the surrounding text size.
    setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableString.applyFontSizeStyle(startIndex: Int, endIndex: Int, symbolFontSize: Int, isDp: Boolean = false): SpannableString = apply {
    // With isDp false, symbolFontSize is read as pixels; with isDp true, it is read as
    // density-independent pixels.
    setSpan(AbsoluteSizeSpan(symbolFontSize, isDp), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableString.applyBoldStyle(startIndex: Int, endIndex: Int): SpannableString = apply {
    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableString.applyVerticalCenterAlignStyle(startIndex: Int, endIndex: Int, symbolFontSizeInPx: Float): SpannableString = apply {
    setSpan(CustomSpans.VerticalCenterSpan(symbolFontSizeInPx), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableString.applyHighLightStyle(startIndex: Int, endIndex: Int, color: Int): SpannableString = apply {
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
