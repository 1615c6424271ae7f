package com.peltelin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home page endpoints of the {@link LocalServer}, answered from the driver's state held on the
 * server: who the driver is and his city, the orders he finished today and their fares, the orders
 * waiting in each city; and the ad service's plain stand-in, which records the tracking links hit.
 */
public final class HomeEndpoint {

    private static final String STATE = "home_driver";
    private static final String AD_HITS = "ad_hits";
    /** Finished orders that earn the day's reward. */
    static final int REWARD_TARGET = 10;

    /** The driver as the server knows him. */
    public static final class Driver {
        public volatile String name = "Driver";
        public volatile int regStatus = 1;
        public volatile String cityId = "1";
        public final List<Integer> finishedFares = new CopyOnWriteArrayList<>();
        public final Map<String, Integer> waitingOrders = new LinkedHashMap<>();
    }

    /** City ids and names by a coarse grid of the location. */
    private static final String[][] CITIES = {{"1", "North City"}, {"2", "South City"}};

    private HomeEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("dIndex/menu", (request, s) -> menu(driver(s)));
        server.endpoint("dIndex/hotMap", (request, s) -> hotMap(request, driver(s)));
        server.endpoint("dIndex/locInfo", (request, s) -> locInfo(request));
        server.endpoint("dIndex/rewardInfo", (request, s) -> rewardInfo(driver(s)));
        server.endpoint("dGeoReverse/index", (request, s) -> city(request, driver(s)));
        server.endpoint("adtrack/show", (request, s) -> adHit(s, "show", request));
        server.endpoint("adtrack/click", (request, s) -> adHit(s, "click", request));
    }

    public static Driver driver(LocalServer server) {
        return server.state(STATE, Driver::new);
    }

    /** The driver finished an order with this fare (in cents). */
    public static void finishOrder(LocalServer server, int fareCents) {
        driver(server).finishedFares.add(fareCents);
    }

    /** The tracking links hit so far, as "show:id" or "click:id". */
    public static List<String> adHits(LocalServer server) {
        return server.state(AD_HITS, CopyOnWriteArrayList::new);
    }

    private static Object menu(Driver driver) {
        int income = 0;
        for (int fare : driver.finishedFares) {
            income += fare;
        }
        List<Map<String, Object>> dataInfo = new ArrayList<>();
        dataInfo.add(item("title", "Orders today", "value", String.valueOf(driver.finishedFares.size()), "unit", ""));
        dataInfo.add(item("title", "Income today", "value", String.format("%d.%02d", income / 100, income % 100), "unit", "yuan"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driver_info", item("name", driver.name, "reg_status", driver.regStatus, "title_img_url", ""));
        data.put("data_info", dataInfo);
        List<Map<String, Object>> links = new ArrayList<>();
        links.add(item("title", "Rewards", "url", "https://h5.example/reward?city=" + driver.cityId));
        data.put("quick_links", links);
        return LocalServer.ok(data);
    }

    private static Object hotMap(LocalServer.Request request, Driver driver) {
        String city = request.param("city_id");
        if (city == null || city.isEmpty()) {
            city = driver.cityId;
        }
        Integer waiting;
        synchronized (driver.waitingOrders) {
            waiting = driver.waitingOrders.get(city);
        }
        int count = waiting == null ? 0 : waiting;
        return LocalServer.ok(item("order_count", count, "level", Math.min(3, count / 2), "refresh_interval", 180));
    }

    private static Object locInfo(LocalServer.Request request) {
        if (request.param("lat") == null || request.param("lng") == null) {
            return LocalServer.error(10001, "lat and lng are required");
        }
        double lat = Double.parseDouble(request.param("lat"));
        double lng = Double.parseDouble(request.param("lng"));
        String[] city = cityAt(lat);
        return LocalServer.ok(item("address", String.format("%.4f, %.4f, %s", lat, lng, city[1]),
                "city_id", city[0], "refresh_interval", 180));
    }

    private static Object rewardInfo(Driver driver) {
        int done = driver.finishedFares.size();
        int left = REWARD_TARGET - done;
        String title = left > 0
                ? "Finish " + left + " more orders today for the reward"
                : "Today's reward reached: " + done + " orders";
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(item("title", "Daily orders", "desc", Math.min(done, REWARD_TARGET) + "/" + REWARD_TARGET));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("head", item("title", title, "jump_text", "All", "jump_url", "https://h5.example/reward?city=" + driver.cityId));
        data.put("cards", cards);
        return LocalServer.ok(data);
    }

    private static Object city(LocalServer.Request request, Driver driver) {
        String lat = request.param("lat");
        if (lat != null) {
            String[] city = cityAt(Double.parseDouble(lat));
            return LocalServer.ok(item("city_id", city[0], "city_name", city[1]));
        }
        for (String[] city : CITIES) {
            if (city[0].equals(driver.cityId)) {
                return LocalServer.ok(item("city_id", city[0], "city_name", city[1]));
            }
        }
        return LocalServer.ok(item("city_id", "0", "city_name", ""));
    }

    private static Object adHit(LocalServer server, String kind, LocalServer.Request request) {
        String id = request.param("id");
        if (id == null) {
            return LocalServer.error(10001, "id is required");
        }
        adHits(server).add(kind + ":" + id);
        return LocalServer.ok(null);
    }

    private static String[] cityAt(double lat) {
        return lat >= 30 ? CITIES[0] : CITIES[1];
    }

    private static Map<String, Object> item(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
