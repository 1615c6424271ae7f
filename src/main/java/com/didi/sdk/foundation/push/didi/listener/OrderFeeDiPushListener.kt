/*
 * Binds a listener to realtime order fee pushes: these arrive as kMsgTypeAppPushMessageReq
 * messages whose payload type is kPushMessageTypeOrderRealtimeFeeReqV2 and decode as
 * OrderRealtimeFeeReqV2. The final overrides keep subclasses from changing this mapping.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderFeeDiPushListener : AbsNormalDiPushListener<OrderRealtimeFeeReqV2>() {
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType =
        PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2

    final override fun getPayloadMsgTypeClazz(): Class<OrderRealtimeFeeReqV2> =
        OrderRealtimeFeeReqV2::class.java
}
