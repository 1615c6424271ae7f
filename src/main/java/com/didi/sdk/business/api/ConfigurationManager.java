/*
 * Keeps the latest server configuration in memory and refreshes it on demand. Callers get the
 * Loader from getLoader and call load; when the reply arrives, its data object is parsed into a
 * new ServerConfig, which getServerConfig then hands out. The field is volatile, so a reader on
 * another thread sees the new object once the callback has written it.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Holds the server configuration and loads it from the server.
 */
public final class ConfigurationManager {
    private static final ConfigurationManager INSTANCE = new ConfigurationManager();

    private final Loader loader = new Loader();
    private volatile ServerConfigs.ServerConfig serverConfig;

    public static ConfigurationManager getInstance() {
        return INSTANCE;
    }

    public Loader getLoader() {
        return loader;
    }

    /** The configuration last loaded, or null before the first load. */
    public ServerConfigs.ServerConfig getServerConfig() {
        return serverConfig;
    }

    /**
     * This is an inner, non-static class so that its callback can write the enclosing manager's
     * serverConfig.
     */
    public final class Loader {

        /**
         * Fetches the configuration; the one held stays until a fetch succeeds.
         */
        public void load(ServerConfigs.ServerConfig.Request request) {
            BizServerConfigBiz.Companion.doGetConfig(ServerConfigs.API_SERVER_CONFIG, new NetRequestCallback<String>() {
                @Override
                public void onReceiveResponse(String id, String response) {
                    // The reply is read as a JSON object, and only its data member is turned into
                    // the config.
                    JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
                    serverConfig = new Gson().fromJson(answer.get("data"), ServerConfigs.ServerConfig.class);
                }

                @Override
                public void onReceiveError(String id, BaseNetResponse error) {
                    // On error the held configuration is left unchanged; the failure is only
                    // logged.
                    BusinessLogger.getInstance().error("ConfigurationManager", "Failed to load server config: " + error);
                }
            });
        }
    }
}
