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
    fun registerReceiver(receiver: BroadcastReceiver, action: String) {
        localManager.registerReceiver(receiver, IntentFilter(action))
    }

    /**
     * Sends a local broadcast of the action, with the extras that fill puts on its intent.
     */
    @JvmStatic
    fun sendBroadcast(action: String, fill: (Intent) -> Intent) {
        localManager.sendBroadcast(fill(Intent(action)))
    }
}

/**
 * Sends a local broadcast of the action.
 */
fun send(action: String) {
    BroadcastUtil.localManager.sendBroadcast(Intent(action))
}
