package com.peltelin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The broadcast-order endpoints of the {@link LocalServer}. The server holds the orders that it
 * dispatched (each open, taken by another driver, grabbed by a driver, or cancelled) and the queue
 * of those that the driver has not pulled. dPullOrder hands out the next open order; dStriveOrder
 * decides a grab from the order's state and answers through the strive-success, strived or
 * strive-fail push, and a granted grab is held as an order in service ({@link CancelOrderEndpoint});
 * dOrderCard answers the order held.
 */
public final class BroadOrderEndpoint {

    static final int ERR_NO_ORDER = 1001;

    /** Payload types of the app pushes sent (PushMessageType). */
    static final int PUSH_NEW_ORDER = 9;
    static final int PUSH_CANCELLED = 10;
    static final int PUSH_STRIVE_FAIL = 11;
    static final int PUSH_STRIVE_SUCC = 12;
    static final int PUSH_STRIVED = 13;

    public static final String OPEN = "open";
    public static final String TAKEN = "taken";
    public static final String CANCELLED = "cancelled";

    private static final String ORDERS = "broad_orders";
    private static final String STATES = "broad_order_states";
    private static final String QUEUE = "broad_order_queue";

    private BroadOrderEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("dPullOrder", BroadOrderEndpoint::pull);
        server.endpoint("dStriveOrder", BroadOrderEndpoint::strive);
        server.endpoint("dOrderCard", BroadOrderEndpoint::card);
    }

    /** Holds the order (a JSON object of BroadOrder's fields, mOid set), open, and sends the new-order push. */
    public static void dispatch(LocalServer server, String orderJson) {
        JsonObject order = JsonParser.parseString(orderJson).getAsJsonObject();
        String oid = order.get("mOid").getAsString();
        orders(server).put(oid, order);
        states(server).put(oid, OPEN);
        Deque<String> queue = queue(server);
        synchronized (queue) {
            queue.add(oid);
        }
        push(server, PUSH_NEW_ORDER);
    }

    /** Another driver took the order. */
    public static void take(LocalServer server, String oid) {
        states(server).put(oid, TAKEN);
    }

    /** The passenger cancelled the order; the driver gets the order-cancelled push. */
    public static void cancel(LocalServer server, String oid) {
        states(server).put(oid, CANCELLED);
        push(server, PUSH_CANCELLED);
    }

    /** open, taken, cancelled, or "grabbed:" and the driver's phone; null for an unknown order. */
    public static String state(LocalServer server, String oid) {
        return states(server).get(oid);
    }

    private static Object pull(LocalServer.Request request, LocalServer server) {
        Deque<String> queue = queue(server);
        String oid;
        synchronized (queue) {
            do {
                oid = queue.poll();
            } while (oid != null && !OPEN.equals(states(server).get(oid)));
        }
        if (oid == null) {
            return LocalServer.error(ERR_NO_ORDER, "no order");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", 0);
        answer.put("errmsg", "ok");
        answer.put("mBroadOrder", orders(server).get(oid));
        return answer;
    }

    private static Object strive(LocalServer.Request request, LocalServer server) {
        String oid = request.param("oid");
        String state = oid == null ? null : states(server).get(oid);
        if (state == null) {
            return LocalServer.error(ERR_NO_ORDER, "no such order");
        }
        int push;
        synchronized (BroadOrderEndpoint.class) {
            state = states(server).get(oid);
            if (OPEN.equals(state)) {
                state = "grabbed:" + request.param("phone");
                states(server).put(oid, state);
                CancelOrderEndpoint.put(server, oid);
                push = PUSH_STRIVE_SUCC;
            } else {
                push = CANCELLED.equals(state) ? PUSH_STRIVE_FAIL : PUSH_STRIVED;
            }
        }
        push(server, push);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", oid);
        data.put("state", state);
        return LocalServer.ok(data);
    }

    private static Object card(LocalServer.Request request, LocalServer server) {
        JsonObject order = orders(server).get(String.valueOf(request.param("oid")));
        return order == null ? LocalServer.error(ERR_NO_ORDER, "no such order") : LocalServer.ok(order);
    }

    private static void push(LocalServer server, int payloadType) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msgType", "256");
        params.put("payloadType", String.valueOf(payloadType));
        params.put("payload", "");
        PushEndpoint.send(new LocalServer.Request("POST", "/push/send", params, ""), server);
    }

    private static Map<String, JsonObject> orders(LocalServer server) {
        return server.state(ORDERS, ConcurrentHashMap::new);
    }

    private static Map<String, String> states(LocalServer server) {
        return server.state(STATES, ConcurrentHashMap::new);
    }

    private static Deque<String> queue(LocalServer server) {
        return server.state(QUEUE, ArrayDeque::new);
    }
}
