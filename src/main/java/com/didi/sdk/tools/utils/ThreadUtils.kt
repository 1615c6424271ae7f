package com.didi.sdk.tools.utils

import android.app.Activity

/**
 * Runs work on an activity's main thread.
 */
object ThreadUtils {

    @JvmStatic
    fun runOnUiThread(activity: Activity, runnable: Runnable) {
        // Runs at once when called on the main thread, otherwise posts to it.
        activity.runOnUiThread(runnable)
    }
}
