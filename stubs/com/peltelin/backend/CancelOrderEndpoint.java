package com.peltelin.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order-cancel endpoint of the {@link LocalServer}: the server holds the driver's orders in
 * service; dCancelOrder (oid, reason) cancels one of them and keeps the reason, and refuses an
 * order that it does not hold or that is already cancelled.
 */
public final class CancelOrderEndpoint {

    static final int ERR_NO_ORDER = 1001;
    static final int ERR_CANCELLED = 1002;

    private static final String STATE = "cancel_orders";

    /** One order as the server holds it. */
    public static final class Order {
        public volatile boolean cancelled;
        public volatile String reason;
    }

    private CancelOrderEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("dCancelOrder", CancelOrderEndpoint::cancel);
    }

    /** Holds the order as one in service. */
    public static Order put(LocalServer server, String oid) {
        Order order = new Order();
        orders(server).put(oid, order);
        return order;
    }

    /** The order held under this id, or null. */
    public static Order order(LocalServer server, String oid) {
        return orders(server).get(oid);
    }

    private static Map<String, Order> orders(LocalServer server) {
        return server.state(STATE, ConcurrentHashMap::new);
    }

    private static Object cancel(LocalServer.Request request, LocalServer server) {
        String oid = request.param("oid");
        if (oid == null || oid.isEmpty()) {
            return LocalServer.error(10001, "oid is required");
        }
        Order order = order(server, oid);
        if (order == null) {
            return LocalServer.error(ERR_NO_ORDER, "no order " + oid);
        }
        synchronized (order) {
            if (order.cancelled) {
                return LocalServer.error(ERR_CANCELLED, "order " + oid + " is already cancelled");
            }
            order.cancelled = true;
            order.reason = request.param("reason");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", oid);
        return LocalServer.ok(data);
    }
}
