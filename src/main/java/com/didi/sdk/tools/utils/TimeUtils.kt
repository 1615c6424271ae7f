package com.didi.sdk.tools.utils

/**
 * Times follow any change of the device clock, unlike elapsedRealtime.
 */
object TimeUtils {

    /**
     * The server's time in ms; this device's clock stands for it.
     */
    @JvmStatic
    fun serverTime(): Long = System.currentTimeMillis()
}
