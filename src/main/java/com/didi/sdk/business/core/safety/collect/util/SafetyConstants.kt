/*
 * Holds two compile-time Int constants, each set to 20, for Wi-Fi and Bluetooth collection.
 */
package com.didi.sdk.business.core.safety.collect.util

object SafetyConstants {
    const val WIFI_COLLECT_MAX_COUNT: Int = 20
    const val BT_COLLECT_MAX_COUNT: Int = 20
}
