package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Local (in-app) broadcasts.
 */
object BroadcastUtil {
    val appContext: Context by lazy(BroadcastUtilAppContext)

    internal val localManager: LocalBroadcastManager by lazy(BroadcastUtilLocalManager)

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        // Local broadcasts reach only receivers registered through this same LocalBroadcastManager
        // in this process.
        localManager.registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Removes the receiver from every filter it was registered with.
        localManager.unregisterReceiver(receiver)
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

    /**
     * Sends a local broadcast of the action, with the extras that fill puts on its intent.
     */
    @JvmStatic
    fun sendBroadcast(action: String, fill: (Intent) -> Intent) {
        // fill must return the intent to send, normally the one it was given.
        localManager.sendBroadcast(fill(Intent(action)))
    }
}

/**
 * Sends a local broadcast of the action.
 */
fun send(action: String) {
    // Top-level, so Kotlin callers need not name the object; it uses the same manager.
    BroadcastUtil.localManager.sendBroadcast(Intent(action))
}
