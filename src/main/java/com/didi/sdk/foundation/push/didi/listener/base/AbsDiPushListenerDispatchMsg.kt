package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.log.Logger

/**
 * Wraps one message delivery as a callable so a handler exception is logged instead of escaping
 * the caller.
 */
private class AbsDiPushListenerDispatchMsg<T> constructor(outer: AbsDiPushListener<T>, msg: Any?) : () -> Unit {
    private val outer = outer
    private val msg = msg

    override fun invoke() {
        try {
            // Unchecked cast; a payload of the wrong type fails here and is logged by the catch.
            outer.handleMsg(msg as T)
        } catch (e: Exception) {
            Logger.error("AbsDiPushListener -> " , "Exception is handling push. " + e.localizedMessage)
        }
    }
}
