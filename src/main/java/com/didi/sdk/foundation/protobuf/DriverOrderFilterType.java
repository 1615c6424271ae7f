// Push payload enum in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The kind of an order filter; no filter type is defined in this app.
 */
public enum DriverOrderFilterType implements ProtoEnum {
    /**
     * No constants, so no number maps to this type; the lone semicolon is required before the
     * members.
     */
    ;

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
