/*
 * Supplies a no-argument function that, when invoked, gathers every DmcDiPushListener
 * implementation the ServiceLoader finds and registers all of them on the given
 * DmcDiPushListenerInner.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 通过ServiceLoader加载所有DmcDiPushListener，注册到outer
 */
internal class LoadDmcListeners(
    private val outer: DmcDiPushListenerInner
) : () -> Unit {
    override fun invoke() {
        val listeners: MutableIterable<DmcDiPushListener<*>> =
            ServiceLoader.load(DmcDiPushListener::class.java)
        outer.addListeners(listeners)
    }
}
