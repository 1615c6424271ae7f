/*
 * Singleton function object; each invoke() creates a fresh HhDmcDiPushListenerInner instead of
 * reusing one.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

internal object DiPushCenterDmcPushListenerHh : () -> HhDmcDiPushListenerInner {
    override fun invoke(): HhDmcDiPushListenerInner {
        return HhDmcDiPushListenerInner()
    }
}
