/*
 * Remembers whether the driver is registered, in the app-private "driver_info" preferences,
 * through one shared instance; isRegistered reads false until setRegistered is first called.
 */
package com.didi.sdk.foundation.passport

import android.content.Context
import com.didi.sdk.foundation.tools.GlobalContext

/**
 * The driver's stored facts.
 */
class DriverInfoStorage private constructor() {

    /**
     * Opened on first use, so GlobalContext must already hold the app context by then.
     */
    private val prefs by lazy {
        GlobalContext.getAppContext().getSharedPreferences("driver_info", Context.MODE_PRIVATE)
    }

    fun setRegistered(registered: Boolean) {
        prefs.edit().putBoolean(KEY_REGISTERED, registered).apply()
    }

    fun isRegistered(): Boolean = prefs.getBoolean(KEY_REGISTERED, false)

    companion object {
        private const val KEY_REGISTERED = "registered"
        private val INSTANCE = DriverInfoStorage()

        @JvmStatic
        fun getInstance(): DriverInfoStorage = INSTANCE
    }
}
