/*
 * Shared runnable that, when run, only reports a fixed record tracking event.
 */
package com.didi.sdk.foundation.permission.model

object TrackRunnable : Runnable {
    override fun run() {
        RecordPermission.trackRecordEvent(7, "3")
    }
}
