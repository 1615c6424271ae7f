// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * Common push: a recommend type (the listener key) and its message text.
 */
public final class CommonMsgReq extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * These are the values a reader uses when a field is null, that is, unset; the message itself
     * keeps null and never fills these in.
     */
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    public static final String DEFAULT_RECOMMOND_MSG = "";

    /**
     * Wire field number 1, encoded as int32; null when absent.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer recommond_type;

    @ProtoField(tag = 2, type = STRING)
    public final String recommond_msg;

    /**
     * Stores both values as given, nulls included.
     */
    public CommonMsgReq(Integer recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq(Builder builder) {
        // Copies the builder's two fields, then passes the builder to the Wire base for its
        // unknown fields.
        this(builder.recommond_type, builder.recommond_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommonMsgReq)) return false;
        CommonMsgReq o = (CommonMsgReq) other;
        // Compares field by field with the base's null-aware equals, so two messages with both
        // fields null are equal.
        return equals(recommond_type, o.recommond_type)
                && equals(recommond_msg, o.recommond_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is type hash * 37 + msg hash, with null counting as 0. For example, type 3
            // and msg null give 3*37 + 0 = 111. A result of 0 is never kept as cached, so it is
            // worked out again on each call.
            result = recommond_type != null ? recommond_type.hashCode() : 0;
            result = result * 37 + (recommond_msg != null ? recommond_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {

        public Integer recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        /**
         * Copies the message's current fields; a null message leaves both unset.
         */
        public Builder(CommonMsgReq message) {
            super(message);
            if (message == null) return;
            this.recommond_type = message.recommond_type;
            this.recommond_msg = message.recommond_msg;
        }

        /**
         * Each setter returns the builder for chaining and checks nothing.
         */
        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
