package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * Listener 基类
 *
 * Payload 消息透传监听 , 接收抢单成功消息
 *
 */
abstract class OrderStriveSuccPushListener : AbsNormalDiPushListener<OspreyOrderStriveSuccReq>() {

    // 指定父 msgType 为 kMsgTypeAppPushMessageReq 即可
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq
    // 指定 payload 消息类型为 kPushMessageTypeOspreyOrderStriveSuccReq
    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq
    // 指定 payload 中的包含的 PB 消息对象, 使用代码自动生成的即可
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStriveSuccReq> = OspreyOrderStriveSuccReq::class.java

}
