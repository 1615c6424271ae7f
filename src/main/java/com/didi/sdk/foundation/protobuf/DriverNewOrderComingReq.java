// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * A new broadcast order for the driver.
 */
public final class DriverNewOrderComingReq extends Message {
    private static final long serialVersionUID = 0L;

    public DriverNewOrderComingReq() {
    }

    /**
     * Only Builder.build calls this; setBuilder lets the Wire base keep the builder's unknown
     * fields.
     */
    private DriverNewOrderComingReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverNewOrderComingReq)) return false;
        // There are no fields to compare, so all instances are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Nothing feeds the hash, so it is always 0; the cached-field check therefore finds 0 and
        // writes 0 again on each call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {

        public Builder() {
        }

        public Builder(DriverNewOrderComingReq message) {
            super(message);
            // A null message gives an empty builder, and a non-null one has no fields to copy.
            if (message == null) return;
        }

        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
