package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushBody
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.log.Logger
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Wire
import okio.ByteString

/**
 * Receives the messages of one long-connection message type. With a payload type, the message is
 * an app push envelope and only envelopes of that payload type are taken, their payload unwrapped;
 * without one, the whole message is the payload.
 */
abstract class AbsDiPushListener<T> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType?

    protected abstract fun parse(payload: ByteArray): T

    abstract fun handleMsg(msg: T)

    /**
     * The topic is the message type's number as text, so every listener of one MsgType shares a
     * topic.
     */
    final override fun topic(): String = getMsgTypeEnum().value.toString()

    final override fun pushBody(body: DPushBody) {
        try {
            val payloadType = getPayloadTypeEnum()
            val payload = if (payloadType == null) {
                body.data
            } else {
                val envelope = WIRE.parseFrom(body.data, PushMsg::class.java)
                // An envelope with no type counts as PushMsg.DEFAULT_TYPE; any other payload type
                // returns silently, without a log line.
                if (Wire.get(envelope.type, PushMsg.DEFAULT_TYPE) != payloadType.value) {
                    return
                }
                // A missing payload becomes empty bytes, which parse still receives.
                Wire.get(envelope.payload, ByteString.EMPTY).toByteArray()
            }
            handleMsg(parse(payload))
        } catch (e: Exception) {
            Logger.error("AbsDiPushListener -> ", "Exception is handling push. " + e.localizedMessage)
        }
    }

    companion object {
        @JvmStatic
        protected val WIRE = Wire()
    }
}
