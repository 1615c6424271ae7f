// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * Platform payment notice to the driver.
 */
public final class DriverMsgPayReq extends Message {
    private static final long serialVersionUID = 0L;

    public DriverMsgPayReq() {
    }

    /**
     * Used only by Builder.build; setBuilder passes the builder to the Wire base so its unknown
     * fields are kept.
     */
    private DriverMsgPayReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverMsgPayReq)) return false;
        // With no fields, every instance equals every other.
        return true;
    }

    @Override
    public int hashCode() {
        // The base's cached hash stays 0 here: there are no fields to fold in, so each call finds
        // 0 and stores 0 again.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {

        public Builder() {
        }

        public Builder(DriverMsgPayReq message) {
            super(message);
            // A null message yields an empty builder; with no fields, nothing is copied either
            // way.
            if (message == null) return;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
