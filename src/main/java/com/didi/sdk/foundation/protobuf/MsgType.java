// Push payload enum in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Message types of the long connection.
 */
public enum MsgType implements ProtoEnum {
    /**
     * getValue exposes these numbers; keep each unique and unchanged, since the number, not the
     * name, identifies the type.
     */
    kMsgTypeAppPushMessageReq(256),
    kMsgTypeCdntSvrDownReq(257);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
