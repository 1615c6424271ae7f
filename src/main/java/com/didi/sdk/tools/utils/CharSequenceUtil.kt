package com.didi.sdk.tools.utils

object CharSequenceUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextFormatter.isEmpty(text)
}
