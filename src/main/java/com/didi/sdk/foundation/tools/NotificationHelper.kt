package com.didi.sdk.foundation.tools

import android.app.NotificationManager
import android.content.Context

/**
 * Notifications of the app.
 */
object NotificationHelper {
    private val context: Context by lazy(NotificationUtilAppContext)

    @JvmStatic
    fun cancel(id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }
}
