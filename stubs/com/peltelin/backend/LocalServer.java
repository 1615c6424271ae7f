package com.peltelin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Stand-in for the app's backend (runs and tests only): the JDK's HTTP server on 127.0.0.1, on a
 * port picked at start, with in-memory state. Each path has an {@link Endpoint} that computes its
 * answer from the request and that state. Each area adds its endpoints in a class with a static
 * {@code install(LocalServer)} and lists it in {@link #ENDPOINTS}.
 */
public final class LocalServer {

    /** Answers one request; the result is written as JSON (use {@link #ok} and {@link #error}). */
    public interface Endpoint {
        Object answer(Request request, LocalServer server) throws Exception;
    }

    /** A request as an endpoint sees it: query and form/JSON body parameters merged. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.body = body;
        }

        public String param(String key) {
            return params.get(key);
        }
    }

    /** Every endpoint set, installed at start. */
    private static final List<Consumer<LocalServer>> ENDPOINTS = Arrays.asList(
            BizConfigEndpoint::install,
            PushEndpoint::install,
            HomeEndpoint::install,
            BroadOrderEndpoint::install,
            OnlineStatusEndpoint::install,
            CancelOrderEndpoint::install,
            UpgradeEndpoint::install,
            OrderSelectorEndpoint::install);

    private static final Gson GSON = new Gson();

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    private LocalServer() {
    }

    /** Starts a server on 127.0.0.1 and a free port, with every endpoint installed. */
    public static LocalServer start() {
        LocalServer s = new LocalServer();
        for (Consumer<LocalServer> install : ENDPOINTS) {
            install.accept(s);
        }
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL that the app's host setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Sets the endpoint that answers a path ("/a/b"). */
    public void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path.startsWith("/") ? path : "/" + path, endpoint);
    }

    /** The in-memory state kept under a key, made by init the first time. */
    @SuppressWarnings("unchecked")
    public <T> T state(String key, Supplier<T> init) {
        return (T) state.computeIfAbsent(key, k -> init.get());
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        return requests;
    }

    /** An answer with errno 0 and the given data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", 0);
        answer.put("errmsg", "ok");
        answer.put("data", data);
        return answer;
    }

    /** An answer that reports an error. */
    public static Map<String, Object> error(int errno, String errmsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", errno);
        answer.put("errmsg", errmsg);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request request = read(exchange);
            requests.add(request);
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                status = 404;
                answer = error(404, "no endpoint " + request.path);
            } else {
                answer = endpoint.answer(request, this);
            }
        } catch (Exception e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        } else if (type.contains("json") && !body.isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, body);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
