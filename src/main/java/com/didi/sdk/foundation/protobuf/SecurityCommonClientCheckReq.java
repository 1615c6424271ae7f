// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * Security check request to the client.
 */
public final class SecurityCommonClientCheckReq extends Message {
    private static final long serialVersionUID = 0L;

    public SecurityCommonClientCheckReq() {
    }

    /**
     * Called only by Builder.build; after this(), setBuilder hands the builder to the Wire base
     * class so fields it carries beyond this class's declarations stay on the message.
     */
    private SecurityCommonClientCheckReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Having no declared fields, every instance equals every other one; unknown fields are not
        // compared.
        if (other == this) return true;
        if (!(other instanceof SecurityCommonClientCheckReq)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Result is always 0 to agree with equals, and since 0 means not yet cached, the branch
        // re-runs on every call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SecurityCommonClientCheckReq> {

        public Builder() {
        }

        public Builder(SecurityCommonClientCheckReq message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public SecurityCommonClientCheckReq build() {
            return new SecurityCommonClientCheckReq(this);
        }
    }
}
