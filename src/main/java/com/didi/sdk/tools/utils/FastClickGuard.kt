package com.didi.sdk.tools.utils

import android.os.SystemClock

/**
 * Tells a second tap that follows the last one too closely, so that one tap acts once.
 */
object FastClickGuard {
    private const val MIN_INTERVAL_MS = 500L

    private var lastClickTime = -1L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Gaps of 0 to 499 ms are fast; -1 means no tap yet. A fast tap keeps the old time.
        val fast = lastClickTime >= 0 && now - lastClickTime in 0 until MIN_INTERVAL_MS
        if (!fast) {
            lastClickTime = now
        }
        return fast
    }
}
