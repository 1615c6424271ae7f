package com.didi.sdk.tools.utils

/**
 * The same main-thread posting as EventBus2.
 */
object EventBusUtils {
    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) = EventBus2.postDelayed(runnable, delayMillis)
}
