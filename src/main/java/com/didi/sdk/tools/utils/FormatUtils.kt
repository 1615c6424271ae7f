package com.didi.sdk.tools.utils

import android.os.SystemClock

object FormatUtils {

    private var lastClickTime = 0L

    /**
     * True when the previous call came less than interval ms ago; a fast click does not move the
     * reference time.
     */
    @JvmStatic
    fun isFastClick(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        // 0 means no call yet; the time is shared by all callers, whatever interval each passes.
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return true
        }
        lastClickTime = now
        return false
    }
}
