package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

/**
 * The server configuration of the driver app.
 */
public final class ServerConfigs {

    /** The api that serves the configuration. */
    public static final String API_SERVER_CONFIG = "/driver/config/server";

    public static class ServerConfig {
        /**
         * The JSON key Gson reads; the field can be renamed only while this stays.
         */
        @SerializedName("customer_service_phone")
        public String customerServicePhone;

        /** Extra parameters of a configuration request. */
        public static class Request {
        }
    }
}
