/*
 * Binds a listener to security client check pushes: these arrive as kMsgTypeAppPushMessageReq
 * messages whose payload type is kPushMessageTypeSecurityCommonClientCheckReq and decode as
 * SecurityCommonClientCheckReq. The final overrides keep subclasses from changing this mapping.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.SecurityCommonClientCheckReq
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class SecurityCheckDiPushListener : AbsNormalDiPushListener<SecurityCommonClientCheckReq>() {
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType =
        PushMessageType.kPushMessageTypeSecurityCommonClientCheckReq

    final override fun getPayloadMsgTypeClazz(): Class<SecurityCommonClientCheckReq> =
        SecurityCommonClientCheckReq::class.java
}
