package com.didi.sdk.tools.utils

object CharSequenceUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
