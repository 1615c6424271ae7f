// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * An order was grabbed by another driver.
 */
public final class OspreyOrderStrivedReq extends Message {
    private static final long serialVersionUID = 0L;

    public OspreyOrderStrivedReq() {
    }

    /**
     * Only build reaches this constructor; setBuilder lets the Wire base class take over fields
     * the builder holds that this class does not declare.
     */
    private OspreyOrderStrivedReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    /**
     * No fields are declared, so any two instances compare equal regardless of unknown fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OspreyOrderStrivedReq)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is always 0, consistent with equals; 0 also marks an empty cache, so the branch
        // runs every time.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {

        public Builder() {
        }

        public Builder(OspreyOrderStrivedReq message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public OspreyOrderStrivedReq build() {
            return new OspreyOrderStrivedReq(this);
        }
    }
}
