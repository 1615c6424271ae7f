// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * Fee change during a trip.
 */
public final class TravelRealtimeFeeReqV2 extends Message {
    private static final long serialVersionUID = 0L;

    public TravelRealtimeFeeReqV2() {
    }

    /**
     * Built only from Builder.build; setBuilder passes the builder to the Wire base class, which
     * keeps fields it holds that this class does not declare.
     */
    private TravelRealtimeFeeReqV2(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // With no fields declared, all instances are equal; unknown fields play no part.
        if (other == this) return true;
        if (!(other instanceof TravelRealtimeFeeReqV2)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 in every case, matching equals; the stored 0 is indistinguishable from an
        // unset cache, so the branch repeats each call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TravelRealtimeFeeReqV2> {

        public Builder() {
        }

        public Builder(TravelRealtimeFeeReqV2 message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public TravelRealtimeFeeReqV2 build() {
            return new TravelRealtimeFeeReqV2(this);
        }
    }
}
