package com.peltelin.backend;

import com.didi.sdk.protobuf.PushMsg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okio.ByteString;

/**
 * The push gateway and the push reports of the {@link LocalServer}.
 * <ul>
 * <li>POST /push/connect?token= opens a session for the driver's push connection (the push SDK
 * stand-in, TPushManager); GET /push/pull?session= hands over the pushes held for it, each as
 * {topic, data (base64)}; POST /push/upstream?session= keeps what the app sends upstream.</li>
 * <li>POST /push/send sends a push to the driver: {@code msgType} and {@code payloadType} with a
 * base64 {@code payload} make an app push (wrapped in the push envelope with a new p_id);
 * {@code msgType} with base64 {@code data} a raw message of that type; {@code hhType} with JSON
 * {@code data} a message of the hh channel; {@code vendor} (the body), with {@code title} and
 * {@code content}, a vendor message, which goes to the sessions opened with channel=vendor (the
 * message-centre stand-in). Pushes sent while no session is open wait for the next.</li>
 * <li>GET /server/msgmonitor/update keeps each arrival report (p_id, state, token).</li>
 * <li>POST /safety/device/report keeps each device status report (the JSON inside base64 param).</li>
 * </ul>
 */
public final class PushEndpoint {

    public static final String ARRIVALS = "push_arrivals";
    public static final String DEVICE_REPORTS = "safety_device_reports";
    public static final String UPSTREAM = "push_upstream";
    private static final String QUEUES = "push_queues";
    private static final String PENDING = "push_pending";
    private static final String HH_TOPIC = "hh";
    private static final String VENDOR = "vendor";

    private static final AtomicLong IDS = new AtomicLong(1000);

    private PushEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("/push/connect", PushEndpoint::connect);
        server.endpoint("/push/pull", PushEndpoint::pull);
        server.endpoint("/push/send", PushEndpoint::send);
        server.endpoint("/push/upstream", PushEndpoint::upstream);
        server.endpoint("/server/msgmonitor/update", PushEndpoint::arrival);
        server.endpoint("/safety/device/report", PushEndpoint::deviceReport);
    }

    private static Object connect(LocalServer.Request request, LocalServer server) {
        String token = request.param("token");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            return LocalServer.error(401, "token is required");
        }
        String session = token + "-" + IDS.incrementAndGet();
        List<Map<String, String>> queue = new ArrayList<>();
        List<Map<String, String>> pending = pending(server, channel(request));
        synchronized (pending) {
            queue.addAll(pending);
            pending.clear();
        }
        queues(server, channel(request)).put(session, queue);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session", session);
        return LocalServer.ok(data);
    }

    private static Object pull(LocalServer.Request request, LocalServer server) {
        List<Map<String, String>> queue = queues(server, channel(request)).get(String.valueOf(request.param("session")));
        if (queue == null) {
            return LocalServer.error(404, "no session");
        }
        List<Map<String, String>> frames;
        synchronized (queue) {
            frames = new ArrayList<>(queue);
            queue.clear();
        }
        return LocalServer.ok(frames);
    }

    static Object send(LocalServer.Request request, LocalServer server) {
        String topic;
        String channel = "";
        byte[] data;
        Long pushId = null;
        if (request.param("hhType") != null) {
            JsonObject msg = new JsonObject();
            msg.addProperty("type", Integer.parseInt(request.param("hhType")));
            msg.add("data", JsonParser.parseString(request.param("data")));
            topic = HH_TOPIC;
            data = msg.toString().getBytes(StandardCharsets.UTF_8);
        } else if (request.param("msgType") != null && request.param("payloadType") != null) {
            pushId = IDS.incrementAndGet();
            topic = request.param("msgType");
            data = new PushMsg.Builder()
                    .type(Integer.parseInt(request.param("payloadType")))
                    .payload(ByteString.of(Base64.getDecoder().decode(request.param("payload"))))
                    .p_id(pushId)
                    .build().toByteArray();
        } else if (request.param("msgType") != null && request.param("data") != null) {
            topic = request.param("msgType");
            data = Base64.getDecoder().decode(request.param("data"));
        } else if (request.param("vendor") != null) {
            JsonObject msg = new JsonObject();
            msg.addProperty("title", request.param("title"));
            msg.addProperty("content", request.param("content"));
            msg.addProperty("body", request.param("vendor"));
            topic = channel = VENDOR;
            data = msg.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            return LocalServer.error(400, "hhType, vendor, or msgType with payloadType or data, is required");
        }
        Map<String, String> frame = new LinkedHashMap<>();
        frame.put("topic", topic);
        frame.put("data", Base64.getEncoder().encodeToString(data));
        Map<String, List<Map<String, String>>> queues = queues(server, channel);
        List<List<Map<String, String>>> targets = new ArrayList<>(queues.values());
        if (targets.isEmpty()) {
            targets.add(pending(server, channel));
        }
        for (List<Map<String, String>> queue : targets) {
            synchronized (queue) {
                queue.add(frame);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("p_id", pushId);
        answer.put("sessions", queues.size());
        return LocalServer.ok(answer);
    }

    private static Object upstream(LocalServer.Request request, LocalServer server) {
        if (!queues(server, "").containsKey(String.valueOf(request.param("session")))) {
            return LocalServer.error(404, "no session");
        }
        List<String> upstream = server.state(UPSTREAM, ArrayList::new);
        synchronized (upstream) {
            upstream.add(request.body);
        }
        return LocalServer.ok(null);
    }

    private static Object arrival(LocalServer.Request request, LocalServer server) {
        if (request.param("p_id") == null || request.param("state") == null) {
            return LocalServer.error(400, "p_id and state are required");
        }
        List<Map<String, String>> arrivals = server.state(ARRIVALS, ArrayList::new);
        synchronized (arrivals) {
            arrivals.add(new LinkedHashMap<>(request.params));
        }
        return LocalServer.ok(null);
    }

    private static Object deviceReport(LocalServer.Request request, LocalServer server) {
        String param = request.param("param");
        if (param == null) {
            return LocalServer.error(400, "param is required");
        }
        JsonObject report = JsonParser.parseString(
                new String(Base64.getDecoder().decode(param), StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> reports = server.state(DEVICE_REPORTS, ArrayList::new);
        synchronized (reports) {
            reports.add(report);
        }
        return LocalServer.ok(null);
    }

    /** The push connection's sessions are on channel "", the message centre's on "vendor". */
    private static String channel(LocalServer.Request request) {
        return request.param("channel") == null ? "" : request.param("channel");
    }

    private static Map<String, List<Map<String, String>>> queues(LocalServer server, String channel) {
        return server.state(QUEUES + channel, ConcurrentHashMap::new);
    }

    private static List<Map<String, String>> pending(LocalServer server, String channel) {
        return server.state(PENDING + channel, ArrayList::new);
    }
}
