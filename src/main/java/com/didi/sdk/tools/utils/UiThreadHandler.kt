package com.didi.sdk.tools.utils

/**
 * Posts work to the main thread, now or after a delay.
 */
object UiThreadHandler {

    private val handler by lazy(MainThreadHandlerProvider)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        // Removes every pending post of this same runnable instance, not only the latest.
        handler.removeCallbacks(runnable)
    }
}
