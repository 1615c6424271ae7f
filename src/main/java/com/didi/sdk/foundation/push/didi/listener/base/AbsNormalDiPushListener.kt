package com.didi.sdk.foundation.push.didi.listener.base

import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * Receives a protobuf payload, parsed into the class that getPayloadMsgTypeClazz names.
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsDiPushListener<T>() {

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    /**
     * Throws on bytes that are not a valid message of the class; pushBody logs that and drops the
     * message.
     */
    final override fun parse(payload: ByteArray): T = WIRE.parseFrom(payload, getPayloadMsgTypeClazz())

    final override fun handleMsg(msg: T) {
        onReceived(WIRE, msg)
    }
}
