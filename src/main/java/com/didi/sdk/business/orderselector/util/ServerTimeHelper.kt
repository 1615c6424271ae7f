package com.didi.sdk.business.orderselector.util

/**
 * The server's clock as this app knows it: the device clock moved by the offset that the last
 * order list answer gave.
 */
object ServerTimeHelper {
    @Volatile
    private var offsetInSecond: Long = 0

    /** Takes the server's time (seconds) from an answer; 0 leaves the clock as it is. */
    @JvmStatic
    fun update(serverTimeInSecond: Long) {
        if (serverTimeInSecond > 0) offsetInSecond = serverTimeInSecond - System.currentTimeMillis() / 1000
    }

    @JvmStatic
    fun currentTimeInSecond(): Long = System.currentTimeMillis() / 1000 + offsetInSecond
}
