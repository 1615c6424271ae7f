/*
 * Supplies a no-argument function that, when invoked, gathers every CommonDiPushListener the
 * ServiceLoader finds and registers all of them on the given CommonDiPushListenerInner.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 通过ServiceLoader加载所有CommonDiPushListener，注册到outer
 */
internal class LoadCommonListeners(
    private val outer: CommonDiPushListenerInner
) : () -> Unit {
    override fun invoke() {
        val listeners: MutableIterable<CommonDiPushListener> =
            ServiceLoader.load(CommonDiPushListener::class.java)
        outer.addListeners(listeners)
    }
}
