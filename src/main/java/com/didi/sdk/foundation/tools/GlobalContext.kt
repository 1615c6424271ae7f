package com.didi.sdk.foundation.tools

import android.content.Context
import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.ContextProviderService

/**
 * The application context and whether the app is a debuggable build.
 */
object GlobalContext {
    @JvmStatic
    fun getAppContext(): Context = ContextProviderService.getInstance().appContext

    /**
     * Infix and binds tighter than !=, so this reads (flags and FLAG_DEBUGGABLE) != 0.
     */
    @JvmStatic
    fun isDebuggable(): Boolean = getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
