package com.didi.sdk.foundation.tools

import android.content.Context
import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.ContextProviderService

object GlobalContext {

    @JvmStatic
    fun getAppContext(): Context = ContextProviderService.getInstance().getAppContext()

    @JvmStatic
    fun isDebuggable(): Boolean =
        (getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
