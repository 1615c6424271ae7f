/*
 * Turns a push connection state code into a foreground notification on a given Service, and
 * broadcasts whether the link is online or offline. Each show path first checks
 * DiPushCenter.isConnected(), so the notification follows the live connection rather than the
 * requested code. Notifications come from a lazily resolved provider. All of them share one
 * notification id, so each startForeground call replaces the previous one.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Service
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.push.PushNotification
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.foundation.tools.send
import com.didichuxing.foundation.service.ServiceLocator

/**
 *     Show different foreground notification if push connection state changed.
 */
internal class PushConnStateNotification {

    /**
     * Resolved on the first show call; if the ServiceLocator provider yields null,
     * DefaultPushNotificationProvider is used instead.
     */
    private val _provider: PushNotificationProvider by lazy {
        ServiceLocator
                .getProvider(PushNotificationProvider::class.java).get() ?: DefaultPushNotificationProvider()
    }

    companion object {

        private const val TAG = "PushNotification -> "

        /**
         * Derived from the class object's hashCode. It is shared by all three notifications and by
         * cancelAll, so a new notification replaces the old one.
         */
        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun cancelAll() {
            NotificationHelper.cancel(notificationId)
        }
    }

    /**
     * The state codes are 1 for connected, -1 for disconnected, and 0 for connecting; any other
     * value such as 2 also shows the connecting notification.
     */
    fun show(state: Int, pushConnService: Service) {
        when (state) {
            1 -> showConnectedNotification(pushConnService)
            -1 -> showDisconnectedNotification(pushConnService)
            0 -> showConnectingNotification(pushConnService)
            else -> {
                // default case, show connecting notification
                showConnectingNotification(pushConnService)
            }
        }
    }

    private fun showConnectedNotification(service: Service) {
        // A request for connected made while the link is down is redirected: show(1) then posts
        // the connecting notification and sends the offline broadcast, not the online one.
        if (!DiPushCenter.isConnected()) {
            // Push connection is not connected. Show connecting notification.
            showConnectingNotification(service)
            return
        }

        // If the provider returns null, the foreground swap is skipped but the broadcast below is
        // still sent.
        _provider.connectedNotification()?.let {
            try {
                // stopForeground(true) removes the current notification before the new one is
                // posted under the same id. A failure is reported and logged but not rethrown, so
                // the broadcast still goes out.
                service.stopForeground(true)
                service.startForeground(notificationId, it)
            } catch (e: Exception) {
                ErrorReporter.getInstance().report("PushConnStateNotification", e)
                PushNotification.logError(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }

        // The online broadcast is sent only when push is enabled.
        sendPushConnectedBroadcast()
    }

    private fun showDisconnectedNotification(service: Service) {
        if (DiPushCenter.isConnected()) {
            // Push connection is connected. Show connected notification.
            showConnectedNotification(service)
            return
        }

        _provider.disconnectedNotification()?.let {
            try {
                service.stopForeground(true)
                service.startForeground(notificationId, it)
            } catch (e: Exception) {
                ErrorReporter.getInstance().report("PushConnStateNotification", e)
                PushNotification.logError(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }

        sendPushDisconnectedBroadcast()
    }

    private fun showConnectingNotification(service: Service) {
        if (DiPushCenter.isConnected()) {
            // Push connection is connected. Show connected notification.
            showConnectedNotification(service)
            return
        }

        _provider.connectingNotification()?.let {
            try {
                service.stopForeground(true)
                service.startForeground(notificationId, it)
            } catch (e: Exception) {
                ErrorReporter.getInstance().report("PushConnStateNotification", e)
                PushNotification.logError(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }

        // Listeners treat connecting the same as offline.
        sendPushDisconnectedBroadcast()
    }

    private fun sendPushConnectedBroadcast() {
        if (PushNotification.isPushEnabled()) {
            send("action_link_state_online")
        }
    }

    /**
     * Unlike the online broadcast, this one does not check isPushEnabled.
     */
    private fun sendPushDisconnectedBroadcast() {
        // Always notify that disconnected.
        send("action_link_state_offline")
    }
}
