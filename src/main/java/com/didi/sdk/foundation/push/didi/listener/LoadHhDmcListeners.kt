/*
 * Gathers every DmcDiPushListener the ServiceLoader finds and registers them on
 * HhDmcDiPushListenerInner, whose init block passes this function to UiThreadUtil.register instead
 * of running it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 通过ServiceLoader加载所有DmcDiPushListener，注册到outer
 */
internal class LoadHhDmcListeners(private val outer: HhDmcDiPushListenerInner) : () -> kotlin.Unit {
    override fun invoke() {
        val listeners: MutableIterable<DmcDiPushListener<*>> =
            ServiceLoader.load(DmcDiPushListener::class.java)
        // addListeners files each listener under every message type it targets, holding the inner
        // object's lock.
        outer.addListeners(listeners)
    }
}
