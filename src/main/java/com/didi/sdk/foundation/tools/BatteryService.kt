package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Watches the battery level while the driver is offline (start) and stops when online (finish).
 */
object BatteryService {

    @JvmStatic
    var level = -1
        private set

    private var receiver: BroadcastReceiver? = null

    @JvmStatic
    fun start(activity: Activity) {
        if (receiver != null) return
        val r = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            }
        }
        receiver = r
        activity.applicationContext.registerReceiver(r, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    @JvmStatic
    fun finish(activity: Activity) {
        receiver?.let { activity.applicationContext.unregisterReceiver(it) }
        receiver = null
    }

    @JvmStatic
    fun isRunning(): Boolean = receiver != null
}
