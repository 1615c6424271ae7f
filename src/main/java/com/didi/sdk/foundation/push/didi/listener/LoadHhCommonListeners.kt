/*
 * Supplies a no-argument function that, when invoked, gathers every CommonDiPushListener the
 * ServiceLoader finds and registers all of them on the given HhCommonDiPushListenerInner.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 通过ServiceLoader加载所有CommonDiPushListener，注册到outer
 */
internal class LoadHhCommonListeners(
    private val outer: HhCommonDiPushListenerInner
) : () -> Unit {
    override fun invoke() {
        val listeners: MutableIterable<CommonDiPushListener> =
            ServiceLoader.load(CommonDiPushListener::class.java)
        outer.addListeners(listeners)
    }
}
