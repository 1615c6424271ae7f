package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/**
 * Builds the foreground notification of each push connection state; null shows none.
 */
interface PushNotificationProvider {
    /**
     * DefaultPushNotificationProvider never returns null from any of these.
     */
    fun connectedNotification(): Notification?

    fun disconnectedNotification(): Notification?

    fun connectingNotification(): Notification?
}
