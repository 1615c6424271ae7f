/*
 * Receives app push messages whose payload is CommonMsgReq and passes each one to the registered
 * listeners whose target type matches. onReceived reads the recommended type and text from the
 * decoded message and hands them to dispatch. addListener, removeListener and dispatch all lock on
 * this instance, so the listener set can be changed from any thread while messages arrive. The
 * init block registers a LoadCommonListeners callback with UiThreadUtil, which can later fill the
 * set.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.foundation.push.log.Logger
import com.didi.sdk.tools.utils.UiThreadUtil
import com.squareup.wire.Wire

/**
 * 所有对外使用的推送消息接收器内部使用的观察者实现
 */
internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {
    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    override fun getPayloadMsgTypeClazz(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    override fun onReceived(wire: Wire, msg: CommonMsgReq) {
        // Wire.get falls back to CommonMsgReq.DEFAULT_RECOMMOND_TYPE when the type is absent, and
        // a missing text becomes an empty string.
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
                ?.run {
                    dispatch(this, Wire.get(msg.recommond_msg, ""))
                }
    }

    private fun dispatch(msgType: Int, msg: String?) {
        // filter copies the matching listeners while the lock is held. The callbacks then run
        // outside the lock, so a listener can add or remove listeners without hitting a concurrent
        // modification.
        val targetListeners = synchronized(this) { _listeners.filter { it.getTargetMsgType() == msgType } }
        if (targetListeners.isNotEmpty()) {
            Logger.info(TAG, "common push msg: $msgType $msg")
            targetListeners.forEach { it.onReceived(msg) }
        } else {
            // A message with no matching listener is only logged, then dropped.
            Logger.error(TAG, "No listener was found for common msg: $msgType")
        }
    }

    /**
     * Being a set, it keeps only one entry for equal listeners, so each one is called once per
     * message.
     */
    private val _listeners = mutableSetOf<CommonDiPushListener>()

    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        _listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        _listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        // The JVM monitor is reentrant, so each addListener call can take the lock this method
        // already holds. The whole batch appears to dispatch at once.
        listeners.forEach { addListener(it) }
    }

    init {
        // Registers the available common listeners once the callback runs
        UiThreadUtil.register(LoadCommonListeners(this))
    }

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }
}
