/*
 * Returns the LocalBroadcastManager built from BroadcastUtil.appContext, which the library keeps
 * as one shared instance per process.
 */
package com.didi.sdk.foundation.tools

import androidx.localbroadcastmanager.content.LocalBroadcastManager

object BroadcastUtilLocalManager : () -> LocalBroadcastManager {
    override fun invoke(): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(BroadcastUtil.appContext)
    }
}
