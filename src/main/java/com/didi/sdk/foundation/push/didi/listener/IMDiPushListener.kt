/*
 * Routes IM pushes carried in app push messages to abstract subclasses that only handle the string
 * content. The final overrides keep subclasses from changing the message or payload type.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsStringDiPushListener

/**
 * IM消息接收器
 */
abstract class IMDiPushListener : AbsStringDiPushListener() {
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeIM
    }
}
