/*
 * Delivers decoded UnifyReq push payloads to DmcDiPushListener instances chosen by the request's
 * id. Registration files each listener under every type it returns from getTargetMsgTypes. Both
 * registration and lookup share _listeners and lock on this instance. onReceived copies the
 * matching set while holding the lock, then calls each listener after releasing it, wrapping the
 * request and listener in a DmcMessage.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.dmc.message.DmcMessage
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.foundation.push.log.Logger
import com.didi.sdk.tools.utils.UiThreadUtil
import com.squareup.wire.Wire

internal class DmcDiPushListenerInner
    : AbsNormalDiPushListener<UnifyReq>() {
    // Maps a message id to the listeners for it; the set keeps a listener from being called twice
    // when it is added again under the same id.
    private val _listeners = ArrayMap<Int, MutableSet<DmcDiPushListener<*>>>()

    init {
        // Registers the available dmc listeners once the callback runs
        UiThreadUtil.register(LoadDmcListeners(this))
    }

    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeUnifyReq
    }

    override fun getPayloadMsgTypeClazz(): Class<UnifyReq> {
        return UnifyReq::class.java
    }

    override fun onReceived(wire: Wire, msg: UnifyReq) {
        // Copying under the lock lets listeners be added or removed during dispatch without
        // disturbing this loop.
        val listeners = synchronized(this) { _listeners[msg.id]?.toList() }
        if (listeners != null) {
            for (listener in listeners) {
                performDispatchDmcMsg(listener, msg)
            }
        } else {
            // Only ids never registered reach here; an id whose set was emptied by removeListener
            // dispatches to nobody and logs nothing.
            Logger.error(TAG, "No listener was found for dmc msg: " + msg.id)
        }
    }

    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, req: UnifyReq) {
        // An exception from one listener is logged and the loop continues with the next.
        try {
            listener.onReceived(DmcMessage(req, listener))
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to parse dmc msg body. " + e.localizedMessage)
        }

    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        // A null type list returns before anything is registered.
        for (msgType in listener.getTargetMsgTypes() ?: return) {
            val listeners = this._listeners[msgType]
                    ?: mutableSetOf<DmcDiPushListener<*>>().also {
                        this._listeners[msgType] = it
                    }
            listeners.add(listener)
        }
    }

    // The lock is held for the whole batch, so onReceived never sees it half added.
    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        for (listener in handlers) {
            addListener(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        for (msgType in listener.getTargetMsgTypes() ?: return) {
            // Emptied sets stay in the map.
            this._listeners[msgType]?.remove(listener)
        }
    }

    companion object {
        private const val TAG = "DmcDiPushListenerInner"
    }
}
