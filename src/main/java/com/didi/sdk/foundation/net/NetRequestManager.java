/*
 * Turns each NetRequest into an OkHttp call and routes its outcome back to one callback. send
 * builds the Request with toHttp, records the call under its callback in mCalls so cancel can
 * reach it, and enqueues it. OkHttp's callback thread then runs finish, which drops the record and
 * stops delivery for a cancelled call, and then handle or deliverError. handle reads errno from
 * the JSON, takes the result type from the callback's own generic declaration through
 * responseType, and turns the body into either a result or a BaseNetResponse error. run delivers
 * it on OkHttp's thread or on the main thread, as the request's threadType asks.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests over HTTP (OkHttp) to the app's server and hands each answer to its callback: the
 * JSON answer is parsed with Gson into the callback's type; a non-zero errno, an unparsable body,
 * an HTTP error or an unreachable server reach onReceiveError. A cancelled callback hears nothing.
 */
public class NetRequestManager {

    /** The server's base URL until {@link #setBaseUrl} sets another. */
    public static final String DEFAULT_BASE_URL = "https://api.example";

    /** errno of an answer that never came (server unreachable, connection broken). */
    public static final int ERRNO_NETWORK = -1;
    /** errno of an answer whose body does not parse. */
    public static final int ERRNO_PARSE = -2;

    private static final NetRequestManager INSTANCE = new NetRequestManager();

    /**
     * volatile, so a base URL set on one thread is seen by requests built on any other; calls
     * already built keep the URL they were given.
     */
    private static volatile String sBaseUrl = DEFAULT_BASE_URL;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each callback to its latest call, and several threads touch it: send, cancel and
     * OkHttp's callback threads. A second send with the same callback replaces the first entry, so
     * cancel then reaches only the newer call.
     */
    private final Map<Object, Call> mCalls = new ConcurrentHashMap<>();

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    /** The host setting: the one place that names the server that relative urls go to. */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public <T> void send(NetRequest request, NetRequestCallback<T> callback) {
        Call call;
        try {
            // toHttp throws IllegalArgumentException when HttpUrl.get cannot parse the composed
            // URL; that is reported as ERRNO_NETWORK, and no call is made or recorded.
            call = mClient.newCall(toHttp(request));
        } catch (IllegalArgumentException e) {
            deliverError(request, callback, new BaseNetResponse(ERRNO_NETWORK, String.valueOf(e.getMessage())));
            return;
        }
        // Without a callback the request still goes out, but nothing is recorded and nothing is
        // delivered.
        if (callback != null) {
            mCalls.put(callback, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also arrives here with an IOException; finish returns true for
                // it, so its callback hears nothing.
                if (!finish(callback, call)) {
                    deliverError(request, callback, new BaseNetResponse(ERRNO_NETWORK, String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read in full on OkHttp's thread. A read failure is handled as a
                    // network failure, and close in the finally releases the response on both
                    // paths.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // response.code() comes from the status line, not the body, so it can still be
                // read after close.
                if (!finish(callback, call)) {
                    handle(request, callback, response.code(), body);
                }
            }
        });
    }

    /** Cancels the requests that answer to this callback; it hears nothing of them. */
    public void cancel(Object callback) {
        if (callback == null) {
            return;
        }
        Call call = mCalls.remove(callback);
        if (call != null) {
            call.cancel();
        }
    }

    /** Drops the call's record; true when the call was cancelled. */
    private boolean finish(Object callback, Call call) {
        // remove(key, value) drops the entry only while it still maps to this call, so a newer
        // call sent with the same callback keeps its record.
        if (callback != null) {
            mCalls.remove(callback, call);
        }
        return call.isCanceled();
    }

    private Request toHttp(NetRequest request) {
        String url = request.url == null ? "" : request.url;
        HttpUrl base = url.startsWith("http://") || url.startsWith("https://")
                ? HttpUrl.get(url)
                : HttpUrl.get(sBaseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", ""));
        Request.Builder http = new Request.Builder();
        if (!request.withCache) {
            http.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // Only GET puts the parameters in the query; every other method is sent as a POST form. In
        // both cases a null value is left out and the other values go through String.valueOf.
        if (request.method == NetRequestType.GET) {
            HttpUrl.Builder query = base.newBuilder();
            for (Map.Entry<String, Object> e : request.params.entrySet()) {
                if (e.getValue() != null) query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            return http.url(query.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : request.params.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return http.url(base).post(form.build()).build();
    }

    private <T> void handle(NetRequest request, NetRequestCallback<T> callback, int code, String body) {
        if (callback == null) {
            return;
        }
        BaseNetResponse error = null;
        T result = null;
        try {
            // The whole parse runs inside the try, so malformed JSON, or an errno or errmsg of the
            // wrong kind, ends as ERRNO_PARSE instead of an exception on OkHttp's thread.
            JsonElement json = JsonParser.parseString(body);
            JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : null;
            // A body that is not a JSON object, or has no errno, counts as errno 0.
            int errno = object != null && object.has("errno") ? object.get("errno").getAsInt() : 0;
            Type type = responseType(callback.getClass());
            // The answer is an error when the status is outside 200–299, or when errno is non-zero
            // and the answer type does not read errno itself. For example, status 500 with errno 0
            // gives (500, "HTTP 500"). Status 200 with errno 1001 and errmsg "busy" gives (1001,
            // "busy") for a BaseNetResponse type.
            if (code < 200 || code >= 300 || errno != 0 && !readsErrno(type)) {
                error = new BaseNetResponse(errno != 0 ? errno : code,
                        object != null && object.has("errmsg") ? object.get("errmsg").getAsString() : "HTTP " + code);
            } else {
                // A String callback gets the raw body text, with no Gson conversion.
                if (type == String.class) {
                    @SuppressWarnings("unchecked")
                    T text = (T) body;
                    result = text;
                } else {
                    // The type may be parameterized, e.g. List<Foo>, since responseType returns
                    // the declared argument as it stands.
                    result = mGson.fromJson(json, type);
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            error = new BaseNetResponse(ERRNO_PARSE, String.valueOf(e.getMessage()));
        }
        if (error != null) {
            deliverError(request, callback, error);
            return;
        }
        T response = result;
        run(request, () -> callback.onReceiveResponse(request.url, response));
    }

    private <T> void deliverError(NetRequest request, NetRequestCallback<T> callback, BaseNetResponse error) {
        if (callback != null) {
            run(request, () -> callback.onReceiveError(request.url, error));
        }
    }

    private void run(NetRequest request, Runnable task) {
        // WORKER runs the callback on the current thread. That is OkHttp's callback thread for
        // answers, and the sender's thread for a URL that could not be built. Any other threadType
        // posts the callback to the main looper.
        if (request.threadType == ThreadType.WORKER) {
            task.run();
        } else {
            mMainHandler.post(task);
        }
    }

    /**
     * An answer type that declares its own errno (not a BaseNetResponse) reads the errno itself:
     * its callback gets the whole answer, an error errno too (the set-online answer's intercepts).
     */
    private static boolean readsErrno(Type type) {
        // Only a plain class qualifies. getDeclaredField looks at that class alone, so an errno
        // inherited from a superclass does not count.
        if (!(type instanceof Class) || BaseNetResponse.class.isAssignableFrom((Class<?>) type)) {
            return false;
        }
        try {
            ((Class<?>) type).getDeclaredField("errno");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /** The T of the NetRequestCallback&lt;T&gt; that the callback's class implements. */
    private static Type responseType(Class<?> cls) {
        // Climbs from the callback's own class, checking each level's interfaces before its
        // superclass. For example, new NetRequestCallbackAdapter<Foo>() {} yields Foo from its
        // generic superclass. If no level names a concrete argument, as when T is still a type
        // variable, Object.class is returned.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                Type found = argumentOf(t);
                if (found != null) {
                    return found;
                }
            }
            Type found = argumentOf(c.getGenericSuperclass());
            if (found != null) {
                return found;
            }
        }
        return Object.class;
    }

    private static Type argumentOf(Type t) {
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Class<?> raw = (Class<?>) p.getRawType();
            if (NetRequestCallback.class.isAssignableFrom(raw)) {
                Type arg = p.getActualTypeArguments()[0];
                // A type variable or wildcard is rejected here, so responseType keeps climbing.
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
        }
        return null;
    }
}
