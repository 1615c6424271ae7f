// Push payload enum in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Payload types carried by an app push message.
 */
public enum PushMessageType implements ProtoEnum {
    /**
     * These numbers identify the payload type; keep each unique and unchanged. Message classes
     * match them only by name, e.g. 10 and DriverOrderCancelledReq; nothing here links them.
     */
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeUnifyReq(2),
    kPushMessageTypeMapNotifyDriverMsg(3),
    kPushMessageTypeOrderRealtimeFeeReqV2(4),
    kPushMessageTypeDriverMsgPayReq(5),
    kPushMessageTypeSecurityCommonClientCheckReq(6),
    kPushMessageTypeTravelRealtimeFeeReqV2(7),
    kPushMessageTypeIM(8),
    kPushMessageTypeDriverNewOrderComingReq(9),
    kPushMessageTypeDriverOrderCancelledReq(10),
    kPushMessageTypeOspreyOrderStriveFailReq(11),
    kPushMessageTypeOspreyOrderStriveSuccReq(12),
    kPushMessageTypeOspreyOrderStrivedReq(13);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
