/*
 * Cancels the app's notifications by id, reports whether the user allows them, and opens the
 * system page of the app's notification settings. cancel and isNotificationEnabled use a context
 * that is resolved on first use and then kept, while openSettings uses the activity it is given.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Notifications of the app.
 */
object NotificationHelper {
    private val context: Context by lazy(NotificationUtilAppContext)

    @JvmStatic
    fun cancel(id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }

    @JvmStatic
    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens the system page of the app's notifications; onFail runs when the system has none.
     */
    @JvmStatic
    fun openSettings(activity: Activity, onFail: () -> Unit) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        // An ActivityNotFoundException means nothing on the device handles this settings action,
        // so onFail lets the caller fall back instead of the app crashing.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onFail()
        }
    }
}
