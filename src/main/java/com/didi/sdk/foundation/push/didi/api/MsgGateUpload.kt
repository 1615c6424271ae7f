/*
 * Reports arrival of MsgGate app-push messages. onReceive accepts only kMsgTypeAppPushMessageReq
 * responses and decodes their raw bytes into a PushMsg with a shared Wire instance. When p_id is
 * set, uploadPushId sends a GET to the monitor endpoint on the push host with that id, arrived
 * state 3 and the client token. generateKey builds its key from the same message type that
 * onReceive checks.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushNotification
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

/**
 * 收到MsgGate通道下发的kMsgTypeAppPushMessageReq类型消息时，上报该消息的到达状态
 */
@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushKey, PushReceiveListener<ByteArrayPushResponse> {
    companion object {
        private const val MSG_ARRIVED_PASS = 3
        /**
         * Built lazily on the first parse and shared by all instances through the companion.
         */
        private val sWire by lazy {
            Wire()
        }
    }


    override fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // parseFrom throws on malformed bytes; runCatching turns that into null, so a bad
            // message is dropped without a report.
            val pushMsg = kotlin.runCatching {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            }.getOrNull()

            if (pushMsg != null && pushMsg.p_id != null) {
                // 上报MsgGate通道下行的消息
                uploadPushId(pushMsg.p_id.toString())
            }
        }
    }

    private fun uploadPushId(pid: String) {
        // 调用 /server/msgmonitor/update 接口上报
        val executor = NetManager.getInstance()
        val request = NetRequest.Builder()
            .method(NetRequestType.GET)
            .url(PushNotification.Logger.pushHost() + "/server/msgmonitor/update")
            .params(
                    mapOf(
                        "p_id" to pid,
                        "state" to MSG_ARRIVED_PASS,
                        "token" to PushClient.getClient().getOption().token
                    )
            )
            .build()
        // No callback is passed, so the response and any failure go unhandled here.
        executor.execute<Any>(request, null)
    }

    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()
    }
}
