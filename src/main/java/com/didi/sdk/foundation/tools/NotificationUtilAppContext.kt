/*
 * Supplies the application Context by delegating to GlobalContext whenever it is invoked.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

object NotificationUtilAppContext : () -> Context {
    override fun invoke(): Context {
        return GlobalContext.getAppContext()
    }
}
