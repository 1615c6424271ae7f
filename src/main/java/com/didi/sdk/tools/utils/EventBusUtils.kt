package com.didi.sdk.tools.utils

/**
 * The same main-thread posting as UiThreadUtil.
 */
object EventBusUtils {
    /**
     * Posts to the main thread, not to any event bus; take it back with
     * UiThreadUtil.removeCallbacks.
     */
    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) = UiThreadUtil.postDelayed(runnable, delayMillis)
}
