/*
 * Function object that casts a stored payload to T and hands it to the listener's handleMsg. Any
 * Exception is logged and not rethrown.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.log.Logger

private class AbsDiPushListenerDispatchMsg<T>(private val outer: AbsDiPushListener<T>, private val msg: Any?) : () -> Unit {
    override fun invoke() {
        try {
            outer.handleMsg(msg as T)
        } catch (e: Exception) {
            Logger.error("AbsDiPushListener -> " , "Exception is handling push. " + e.localizedMessage)
        }
    }
}
