package com.didi.sdk.business.orderselector.util

/**
 * The server's clock in seconds; the device clock stands for it here.
 */
object ServerTimeHelper {
    @JvmStatic
    fun currentTimeInSecond(): Long = System.currentTimeMillis() / 1000
}
