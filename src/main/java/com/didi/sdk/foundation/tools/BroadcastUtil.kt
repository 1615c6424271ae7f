package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * The app's local broadcasts (LocalBroadcastManager).
 */
object BroadcastUtil {

    val appContext: Context
        get() = BroadcastUtilAppContext()

    private val manager by lazy(BroadcastUtilLocalManager)

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        manager.registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    /**
     * The same as registerReceiver.
     */
    @JvmStatic
    fun register(receiver: BroadcastReceiver, vararg actions: String) {
        registerReceiver(receiver, *actions)
    }

    /**
     * The same as unregisterReceiver.
     */
    @JvmStatic
    fun unregister(receiver: BroadcastReceiver) {
        unregisterReceiver(receiver)
    }
}
