/*
 * Runs the push long connection inside an Android service. onCreate records the instance in
 * sService; onStartCommand shows the connecting state, starts TPush with the push host and token
 * and tells DiPushCenter whether the start was offline; onDestroy stops TPush, cancels the state
 * notifications and clears sService. The companion's notification calls act only while sService is
 * set, so they do nothing before onCreate and after onDestroy.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.didi.sdk.foundation.push.PushNotification
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.foundation.tools.GlobalContext
import com.didi.sdk.tpush.manager.TPushManager

/**
 * 长连接前台服务：打开推送长连接，并以前台通知显示连接状态
 */
class PushConnService : Service() {

    private val stateNotification = PushConnStateNotification()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        sService = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stateNotification.show(STATE_CONNECTING, this)
        TPushManager.getInstance().startPush(PushNotification.Logger.pushHost(), PushNotification.token())
        // START_STICKY lets the system recreate the service with a null intent, which this line
        // reads as not offline.
        DiPushCenter.notifyOnStartDiPush(intent?.getBooleanExtra(EXTRA_OFFLINE, false) ?: false)
        return START_STICKY
    }

    override fun onDestroy() {
        TPushManager.getInstance().stopPush()
        PushConnStateNotification.cancelAll()
        sService = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_OFFLINE = "extra_offline"
        private const val STATE_CONNECTED = 1
        private const val STATE_CONNECTING = 0

        /**
         * Volatile so a set or clear from the service's own callbacks is seen by companion calls
         * from other threads.
         */
        @Volatile
        private var sService: PushConnService? = null

        @JvmStatic
        fun start(isOffline: Boolean) {
            val context = GlobalContext.getAppContext()
            context.startService(Intent(context, PushConnService::class.java).putExtra(EXTRA_OFFLINE, isOffline))
        }

        @JvmStatic
        fun stop() {
            val context = GlobalContext.getAppContext()
            context.stopService(Intent(context, PushConnService::class.java))
        }

        @JvmStatic
        fun showConnectedNotification() {
            sService?.let { it.stateNotification.show(STATE_CONNECTED, it) }
        }

        @JvmStatic
        fun showConnectingNotification() {
            sService?.let { it.stateNotification.show(STATE_CONNECTING, it) }
        }

        @JvmStatic
        fun clearAllNotification() {
            PushConnStateNotification.cancelAll()
        }
    }
}
