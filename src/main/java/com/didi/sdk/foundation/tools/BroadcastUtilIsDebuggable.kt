/*
 * Reports whether the app is debuggable by asking GlobalContext on each call.
 */
package com.didi.sdk.foundation.tools

object BroadcastUtilIsDebuggable : () -> Boolean {
    override fun invoke(): Boolean {
        return GlobalContext.isDebuggable()
    }
}
