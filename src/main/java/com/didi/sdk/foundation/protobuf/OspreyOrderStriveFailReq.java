// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * Grabbing an order failed.
 */
public final class OspreyOrderStriveFailReq extends Message {
    private static final long serialVersionUID = 0L;

    public OspreyOrderStriveFailReq() {
    }

    /**
     * Called only from Builder.build; setBuilder gives the builder to the Wire base so its unknown
     * fields are kept.
     */
    private OspreyOrderStriveFailReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OspreyOrderStriveFailReq)) return false;
        // No fields exist, so any two instances compare equal.
        return true;
    }

    @Override
    public int hashCode() {
        // With no fields the hash is always 0, so the check on the base's cached field finds 0 and
        // stores 0 again on each call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {

        public Builder() {
        }

        public Builder(OspreyOrderStriveFailReq message) {
            super(message);
            // A null message leaves an empty builder; a non-null one has no fields to copy.
            if (message == null) return;
        }

        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
