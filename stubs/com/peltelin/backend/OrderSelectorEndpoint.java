package com.peltelin.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The order selector's endpoints of the {@link LocalServer}: the list of the orders that the
 * server holds, a page at a time in the sort asked for, and the grab of one of them, which once
 * granted is held as an order in service ({@link CancelOrderEndpoint}). The server also holds when the selector closes and opens again; while it is closed both answer DISALLOW.
 */
public final class OrderSelectorEndpoint {

    private static final String STATE = "order_selector";
    static final int ERRNO_DISALLOW = 40101;
    static final int ERRNO_CANCELLED = 40201;
    static final int ERRNO_TAKEN = 40202;
    private static final String[] SORT_NAMES = {"Nearest first", "Highest fare first", "Newest first"};

    /** An order waiting to be picked. */
    public static final class Order {
        public final String oid;
        public final String text;
        public final int fareCents;
        public final int distanceMeters;
        public final long createdAt;
        public final int dispatchType;

        public Order(String oid, String text, int fareCents, int distanceMeters, long createdAt, int dispatchType) {
            this.oid = oid;
            this.text = text;
            this.fareCents = fareCents;
            this.distanceMeters = distanceMeters;
            this.createdAt = createdAt;
            this.dispatchType = dispatchType;
        }
    }

    /** The selector as the server knows it. */
    public static final class Selector {
        public final List<Order> orders = new CopyOnWriteArrayList<>();
        /** Order id to the driver's session that grabbed it. */
        public final Map<String, String> grabbed = new ConcurrentHashMap<>();
        public final Set<String> cancelled = ConcurrentHashMap.newKeySet();
        /** Banners shown above the list: {title, url, type}. */
        public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
        /** When it closes (seconds), 0 for never; when it opens again once closed. */
        public volatile long closeTime;
        public volatile long reopenTime;
    }

    private OrderSelectorEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("orderselector/list", (request, s) -> list(request, selector(s)));
        server.endpoint("orderselector/grab", OrderSelectorEndpoint::grab);
    }

    public static Selector selector(LocalServer server) {
        return server.state(STATE, Selector::new);
    }

    public static Order addOrder(LocalServer server, String oid, String from, String to, int fareCents, int distanceMeters) {
        Order order = new Order(oid, String.format("%s → %s · %.1f km · %d.%02d", from, to,
                distanceMeters / 1000.0, fareCents / 100, fareCents % 100), fareCents, distanceMeters,
                System.currentTimeMillis(), 0);
        selector(server).orders.add(order);
        return order;
    }

    /** The passenger cancels the order. */
    public static void cancel(LocalServer server, String oid) {
        selector(server).cancelled.add(oid);
    }

    /** The selector closes at closeTime (seconds; now or earlier closes it at once) until reopenTime. */
    public static void close(LocalServer server, long closeTime, long reopenTime) {
        Selector selector = selector(server);
        selector.reopenTime = reopenTime;
        selector.closeTime = closeTime;
    }

    /**
     * For runs: "N" puts N orders of its own making (N/2 of them bring a banner), "closed" closes the
     * selector for an hour.
     */
    public static void fill(LocalServer server, String spec) {
        long now = System.currentTimeMillis() / 1000;
        if ("closed".equals(spec)) {
            close(server, now, now + 3600);
            return;
        }
        String[] places = {"Central Station", "Airport", "Harbour", "Old Town", "University", "Stadium"};
        int count = Integer.parseInt(spec);
        for (int i = 0; i < count; i++) {
            addOrder(server, "os" + (i + 1), places[i % places.length], places[(i + 2) % places.length],
                    1200 + i * 350 % 2000, 800 + i * 1700 % 9000);
        }
        if (count > 1) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("title", "Peak hours bonus: +10% on every order");
            banner.put("url", "https://example.invalid/bonus");
            banner.put("type", "h5");
            selector(server).banners.add(banner);
        }
    }

    private static boolean closed(Selector selector) {
        return selector.closeTime > 0 && System.currentTimeMillis() / 1000 >= selector.closeTime
                && System.currentTimeMillis() / 1000 < selector.reopenTime;
    }

    private static Map<String, Object> disallow(Selector selector) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("end_time", selector.reopenTime);
        List<Map<String, Object>> items = new ArrayList<>();
        for (String title : new String[]{"Orders matched to your route", "No cancellation fee while picking"}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", title);
            items.add(item);
        }
        Map<String, Object> advantages = new LinkedHashMap<>();
        advantages.put("title", "Why pick orders here");
        advantages.put("items", items);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("open_status", 0);
        info.put("title", "Order picking is closed now");
        info.put("desc", "You can pick orders again when it opens.");
        info.put("header_info", header);
        info.put("advantage_info", advantages);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("disable_info", info);
        Map<String, Object> answer = LocalServer.error(ERRNO_DISALLOW, "closed");
        answer.put("data", data);
        return answer;
    }

    private static Object list(LocalServer.Request request, Selector selector) {
        if (closed(selector)) {
            return disallow(selector);
        }
        int sortType = intParam(request, "sort_type", 0);
        int pageIndex = intParam(request, "page_index", 0);
        int pageSize = Math.max(1, intParam(request, "page_size", 10));
        List<Order> open = new ArrayList<>();
        for (Order order : selector.orders) {
            if (!selector.grabbed.containsKey(order.oid) && !selector.cancelled.contains(order.oid)) {
                open.add(order);
            }
        }
        Comparator<Order> sort = sortType == 1 ? Comparator.comparingInt((Order o) -> -o.fareCents)
                : sortType == 2 ? Comparator.comparingLong((Order o) -> -o.createdAt)
                : Comparator.comparingInt((Order o) -> o.distanceMeters);
        open.sort(sort);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = pageIndex * pageSize; i < Math.min(open.size(), (pageIndex + 1) * pageSize); i++) {
            Order order = open.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("mOid", order.oid);
            item.put("mPlayTxt", order.text);
            item.put("dispatchType", order.dispatchType);
            item.put("isFromHhOrderSelector", true);
            page.add(item);
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("count", open.size());
        extra.put("banner_list", selector.banners);
        extra.put("close_time", selector.closeTime);
        Map<String, Object> orderInfo = new LinkedHashMap<>();
        orderInfo.put("orders", page);
        orderInfo.put("has_more", (pageIndex + 1) * pageSize < open.size());
        orderInfo.put("extra_info", extra);
        List<Map<String, Object>> sortTypes = new ArrayList<>();
        for (int i = 0; i < SORT_NAMES.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", i);
            type.put("name", SORT_NAMES[i]);
            sortTypes.add(type);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_info", orderInfo);
        data.put("sort_types", sortTypes);
        data.put("sort_type", sortType < SORT_NAMES.length ? sortType : 0);
        return LocalServer.ok(data);
    }

    private static Object grab(LocalServer.Request request, LocalServer server) {
        Selector selector = selector(server);
        if (closed(selector)) {
            return disallow(selector);
        }
        String oid = request.param("oid");
        boolean held = false;
        for (Order order : selector.orders) {
            held |= order.oid.equals(oid);
        }
        if (!held || selector.cancelled.contains(oid)) {
            return LocalServer.error(ERRNO_CANCELLED, "The passenger cancelled this order.");
        }
        String session = String.valueOf(request.param("session_id"));
        if (selector.grabbed.putIfAbsent(oid, session) != null) {
            return LocalServer.error(ERRNO_TAKEN, "Another driver took this order first.");
        }
        CancelOrderEndpoint.put(server, oid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", oid);
        Map<String, Object> answer = LocalServer.ok(data);
        answer.put("order_id", oid);
        return answer;
    }

    private static int intParam(LocalServer.Request request, String key, int fallback) {
        try {
            return Integer.parseInt(request.param(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
