package com.didi.sdk.foundation.tools

import android.app.Activity
import android.view.WindowManager

/**
 * Battery saving of the app's window: off duty it runs and lets the screen turn off; on duty it
 * finishes, and the screen stays on while the driver takes orders.
 */
object BatteryService {

    @JvmStatic
    fun start(activity: Activity) {
        // Clearing keep-screen-on lets the system turn the screen off after its timeout.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun finish(activity: Activity) {
        // The screen stays on only while this activity's window is showing.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
