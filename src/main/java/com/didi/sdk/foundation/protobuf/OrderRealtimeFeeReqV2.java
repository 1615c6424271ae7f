// Push payload message in the Wire 1.x generated style (the runtime is com.squareup.wire:wire-runtime 1.8.0).
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * Realtime fee of an order in service.
 */
public final class OrderRealtimeFeeReqV2 extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * Readers use these when a field is null (unset); the message keeps null and does not apply
     * them.
     */
    public static final String DEFAULT_OID = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final String DEFAULT_TOTAL_FEE = "";
    public static final String DEFAULT_PLUTUS_DATA = "";

    /**
     * Tags 1 to 4 fix the wire field numbers: oid, total_fee and plutus_data are strings, and
     * timestamp is an int32.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String oid;

    @ProtoField(tag = 2, type = INT32)
    public final Integer timestamp;

    @ProtoField(tag = 3, type = STRING)
    public final String total_fee;

    @ProtoField(tag = 4, type = STRING)
    public final String plutus_data;

    /**
     * Keeps every value as given, nulls included, with no defaults applied.
     */
    public OrderRealtimeFeeReqV2(String oid, Integer timestamp, String total_fee, String plutus_data) {
        this.oid = oid;
        this.timestamp = timestamp;
        this.total_fee = total_fee;
        this.plutus_data = plutus_data;
    }

    private OrderRealtimeFeeReqV2(Builder builder) {
        // Takes the builder's four fields, then setBuilder lets the Wire base keep the builder's
        // unknown fields.
        this(builder.oid, builder.timestamp, builder.total_fee, builder.plutus_data);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderRealtimeFeeReqV2)) return false;
        OrderRealtimeFeeReqV2 o = (OrderRealtimeFeeReqV2) other;
        // All four fields must match, and a null matches only a null.
        return equals(oid, o.oid)
                && equals(timestamp, o.timestamp)
                && equals(total_fee, o.total_fee)
                && equals(plutus_data, o.plutus_data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in order, each step result*37 plus the next hash, with null as 0.
            // For example, with oid null, timestamp 2 and the rest null: 0, then 0*37+2 = 2, then
            // 74, then 2738.
            result = oid != null ? oid.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (total_fee != null ? total_fee.hashCode() : 0);
            result = result * 37 + (plutus_data != null ? plutus_data.hashCode() : 0);
            // The result is cached in the base's field, but a result of 0 looks uncached and is
            // computed again on each call.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {

        public String oid;
        public Integer timestamp;
        public String total_fee;
        public String plutus_data;

        public Builder() {
        }

        /**
         * Copies the message's four fields; a null message leaves them all unset.
         */
        public Builder(OrderRealtimeFeeReqV2 message) {
            super(message);
            if (message == null) return;
            this.oid = message.oid;
            this.timestamp = message.timestamp;
            this.total_fee = message.total_fee;
            this.plutus_data = message.plutus_data;
        }

        /**
         * Setters return the builder for chaining and do not validate.
         */
        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            // Builds from whatever is set; unset fields stay null.
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
