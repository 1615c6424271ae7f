package com.didi.sdk.foundation.tools

import android.content.Context
import android.os.Vibrator

/**
 * Short vibrations, such as the one before a new order shows.
 */
class VibrationHelper private constructor() {

    fun vibrate(milliseconds: Long) {
        val vibrator = BroadcastUtil.appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // as? with ?. makes a missing vibrator service a no-op; vibrating needs the VIBRATE
        // permission.
        vibrator?.vibrate(milliseconds)
    }

    companion object {
        private val INSTANCE = VibrationHelper()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
