package com.peltelin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The business config endpoints of the {@link LocalServer}: the server holds a config per api name
 * (the path that BizServerConfigBiz.doGetConfig calls); a request gets the config held for its
 * path. The app sends version, apptype, ostype and phone; without apptype or ostype the answer is
 * an error, as is an api name that holds no config.
 */
public final class BizConfigEndpoint {

    private static final String STATE = "biz_configs";

    private BizConfigEndpoint() {
    }

    static void install(LocalServer server) {
        configs(server);
    }

    /** Holds a config (JSON text) for an api name; the next fetch of that name gets it. */
    public static void put(LocalServer server, String apiName, String configJson) {
        configs(server).put(apiName, JsonParser.parseString(configJson));
        server.endpoint(apiName, (request, s) -> answer(request, s, apiName));
    }

    private static Object answer(LocalServer.Request request, LocalServer server, String apiName) {
        if (request.param("apptype") == null || request.param("ostype") == null) {
            return LocalServer.error(10001, "apptype and ostype are required");
        }
        JsonElement config = configs(server).get(apiName);
        if (config == null) {
            return LocalServer.error(10002, "no config for " + apiName);
        }
        return LocalServer.ok(config);
    }

    private static Map<String, JsonElement> configs(LocalServer server) {
        return server.state(STATE, ConcurrentHashMap::new);
    }
}
