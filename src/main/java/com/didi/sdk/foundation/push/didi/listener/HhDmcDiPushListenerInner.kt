package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.dmc.message.DmcMessage
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.foundation.push.log.Logger
import com.didi.sdk.tools.utils.UiThreadUtil
import org.json.JSONObject

/**
 * Dmc频道消息内部listener ；收消息，寻找外部DmcDiPushListener接口，进行消息分发
 *
 */
class HhDmcDiPushListenerInner :
    HhAbsNormalDiPushListener() {

    private val listeners = ArrayMap<Int, MutableSet<DmcDiPushListener<*>>>()

    init {
        // Loading is handed to UiThreadUtil rather than run here, so listeners are not available the
        // moment this object is built.
        UiThreadUtil.register(LoadHhDmcListeners(this))
    }


    override fun getHhPushDataType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    override fun onReceive(data: JSONObject?) {
        data ?: return

        // Every registered listener receives every message, whatever its target type, and once
        // even when it is stored under two types. The listeners are read under the writers' lock.
        synchronized(this) { listeners.values.flatten().toSet() }.forEach { element ->
            performDispatchDmcMsg(element, data)
        }
    }

    private fun <T> performDispatchDmcMsg(
        handler: DmcDiPushListener<T>,
        data: JSONObject
    ) {
        try {
            handler.onReceived(
                DmcMessage(
                    data,
                    handler
                )
            )
        } catch (e: Exception) {
            // A failing handler is logged and skipped, so the remaining listeners still get the
            // message.
            Logger.error(TAG, "Failed to parse dmc msg body. " + e.localizedMessage)
        }
    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        listener.getTargetMsgTypes().forEach {
            val set: MutableSet<DmcDiPushListener<*>> = LinkedHashSet()
            // putIfAbsent keeps an existing set, so earlier listeners for this type are never
            // replaced.
            listeners.putIfAbsent(it, set)
            listeners.getOrDefault(it, set).add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach { addListener(it) }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        listener.getTargetMsgTypes().forEach {
            // Emptied sets stay in the map; a type that was never registered is ignored.
            listeners[it]?.remove(listener)
        }
    }

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }
}
