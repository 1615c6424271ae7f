/*
 * Builds the connection-state notifications from string resources: each of the three accessors
 * passes its title to build, which never returns null. All three share one channel id, so they
 * appear under one channel in the system settings.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.didi.sdk.foundation.tools.GlobalContext
import com.peltelin.driver.R

/**
 * The notifications used when no PushNotificationProvider is registered: one low-importance
 * channel, a title per state.
 */
class DefaultPushNotificationProvider : PushNotificationProvider {

    override fun connectedNotification(): Notification? = build(R.string.push_conn_state_connected)

    override fun disconnectedNotification(): Notification? = build(R.string.push_conn_state_disconnected)

    override fun connectingNotification(): Notification? = build(R.string.push_conn_state_connecting)

    private fun build(titleRes: Int): Notification {
        val context = GlobalContext.getAppContext()
        // Channels exist only from Android O; re-creating the same id on each build is accepted by
        // the system and keeps one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_conn_channel_name), NotificationManager.IMPORTANCE_LOW))
        }
        // Ongoing keeps the user from swiping it away; below O the channel id is ignored.
        return NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.push_conn_notification_icon)
                .setContentTitle(context.getString(titleRes))
                .setOngoing(true)
                .build()
    }

    companion object {
        private const val CHANNEL_ID = "push_connection"
    }
}
