package com.peltelin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The online-state endpoints of the {@link LocalServer}: the server holds each driver's state
 * (by phone): online or not, an unfinished order, an outstanding end-off or start-off intercept,
 * a forced end-off. dSetOnlineStatus (phone, is_online, status_code, scene_code) answers from that
 * state: going off duty with an unfinished order is refused, an outstanding intercept intercepts
 * until the driver confirms (scene 12), else the state changes. dGetOnlineStatus (phone) reports it.
 */
public final class OnlineStatusEndpoint {

    /** errno of the answers, as the app's CarStatusConstants.RespCode names them. */
    static final int ERR_DRIVER_PREPARATION = -1001;
    static final int ERR_END_OFF_INTERVENE = -1002;
    static final int ERR_START_OFF_INTERVENE = -1005;
    /** The scene of an end-off that the driver confirmed in the intercept dialog. */
    static final int SCENE_CONFIRMED = 12;

    private static final String STATE = "drivers";

    /** One driver's state on the server. */
    public static final class Driver {
        public volatile boolean online;
        /** The order the driver has not finished, or null. */
        public volatile String unfinishedOrder;
        /** The message of an intercept that an end-off meets, or null. */
        public volatile String endOffIntercept;
        /** The message of an intercept that a start-off meets, or null. */
        public volatile String startOffIntercept;
        /** The server took the driver off duty (need_offline). */
        public volatile boolean forcedOffline;
        /** The scene of the last set-online request. */
        public volatile int lastSceneCode = -1;
        /** How many times the app asked for the driver's online state. */
        public volatile int statusQueries;
    }

    private OnlineStatusEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("dSetOnlineStatus", OnlineStatusEndpoint::setOnline);
        server.endpoint("dGetOnlineStatus", OnlineStatusEndpoint::getOnline);
    }

    /** The state that the server holds for a phone (made empty, offline, on first use). */
    public static Driver driver(LocalServer server, String phone) {
        Map<String, Driver> drivers = server.state(STATE, ConcurrentHashMap::new);
        return drivers.computeIfAbsent(phone, p -> new Driver());
    }

    private static Object setOnline(LocalServer.Request request, LocalServer server) {
        String phone = request.param("phone");
        if (phone == null || request.param("is_online") == null) {
            return LocalServer.error(10001, "phone and is_online are required");
        }
        Driver driver = driver(server, phone);
        boolean goOnline = "1".equals(request.param("is_online"));
        int scene = parse(request.param("scene_code"));
        driver.lastSceneCode = scene;
        if (goOnline) {
            if (driver.startOffIntercept != null) {
                Map<String, Object> answer = LocalServer.error(ERR_START_OFF_INTERVENE, driver.startOffIntercept);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("type", 0);
                data.put("title", "Cannot start taking orders");
                data.put("button_continue", "I see");
                answer.put("data", data);
                return answer;
            }
            driver.forcedOffline = false;
            driver.online = true;
            return LocalServer.ok(null);
        }
        if (driver.unfinishedOrder != null) {
            Map<String, Object> answer = LocalServer.error(ERR_DRIVER_PREPARATION,
                    "Order " + driver.unfinishedOrder + " is not finished yet");
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("msg", "Finish order " + driver.unfinishedOrder + " before going off duty.");
            auth.put("btn_left", "OK");
            answer.put("auth_data", auth);
            return answer;
        }
        if (driver.endOffIntercept != null && scene != SCENE_CONFIRMED) {
            Map<String, Object> answer = LocalServer.error(ERR_END_OFF_INTERVENE, driver.endOffIntercept);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", 1);
            data.put("title", "Go off duty?");
            data.put("hook_info", hookInfo(driver.endOffIntercept));
            answer.put("data", data);
            return answer;
        }
        driver.endOffIntercept = null;
        driver.online = false;
        return LocalServer.ok(null);
    }

    private static Object getOnline(LocalServer.Request request, LocalServer server) {
        String phone = request.param("phone");
        if (phone == null) {
            return LocalServer.error(10001, "phone is required");
        }
        Driver driver = driver(server, phone);
        driver.statusQueries++;
        if (driver.forcedOffline) {
            driver.online = false;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_online", driver.online ? 1 : 0);
        data.put("is_record_permission", 1);
        data.put("need_offline", driver.forcedOffline ? 1 : 0);
        return LocalServer.ok(data);
    }

    /** The dialog the app shows for an end-off intercept: stay on duty, or go off duty. */
    private static Map<String, Object> hookInfo(String message) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", "Go off duty?");
        info.put("content", message);
        List<Map<String, Object>> buttons = new ArrayList<>();
        buttons.add(button(2, "Keep taking orders", false));
        buttons.add(button(1, "Go off duty", true));
        info.put("buttons", buttons);
        return info;
    }

    private static Map<String, Object> button(int type, String text, boolean highlight) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("type", type);
        button.put("text", text);
        button.put("is_highlight", highlight);
        button.put("dismissOnClick", true);
        return button;
    }

    private static int parse(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
