/*
 * Singleton function object; each invoke() returns a new CommonDiPushListenerInner, never a shared
 * instance.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

internal object DiPushCenterCommonPushListener : () -> CommonDiPushListenerInner {
    override fun invoke(): CommonDiPushListenerInner {
        return CommonDiPushListenerInner()
    }
}
