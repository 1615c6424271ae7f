// Stand-in of the message-centre SDK (com.didi.sdk.messagecenter, outside code): the connection
// that brings vendor (third-party) push messages and hands each to the handler registered for its
// type. As the push SDK stand-in's, its connection is a session with the local server: it connects
// (POST /push/connect on the "vendor" channel), then pulls the messages held for it
// (GET /push/pull). A tap on a message's notification comes back as a broadcast to
// onMessageClick. See README, stubs/.
package com.didi.sdk.messagecenter;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.didi.sdk.messagecenter.model.ExternalMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class MessageCenter {
    private static final String CHANNEL = "vendor";
    private static final String ACTION_CLICK = "com.didi.sdk.messagecenter.CLICK";
    private static final long PULL_INTERVAL_MS = 100;
    private static final long RETRY_INTERVAL_MS = 1000;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Map<Class<?>, ExternalMessage.Handler> HANDLERS = new ConcurrentHashMap<>();

    private static volatile Context context;
    private static volatile Config config;
    private static volatile boolean connected;
    private static volatile Thread thread;

    private MessageCenter() {
    }

    /** What the app gives the connection: the host of the message gateway and the driver's token. */
    public interface Config {
        String host();

        String token();
    }

    public static synchronized void init(Context context) {
        MessageCenter.context = context.getApplicationContext();
        BroadcastReceiver clicks = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ExternalMessage.Handler handler = HANDLERS.get(ExternalMessage.class);
                if (handler != null) {
                    handler.onMessageClick(new ExternalMessage<>(intent.getStringExtra("title"),
                            intent.getStringExtra("content"), intent.getStringExtra("body")));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_CLICK);
        if (Build.VERSION.SDK_INT >= 33) {
            MessageCenter.context.registerReceiver(clicks, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MessageCenter.context.registerReceiver(clicks, filter);
        }
    }

    public static void setConfig(Config config) {
        MessageCenter.config = config;
    }

    public static Binding with(Object owner) {
        return new Binding();
    }

    public static void unregister(Class<?> type) {
        HANDLERS.remove(type);
    }

    public static String getToken() {
        Config current = config;
        return current == null ? null : current.token();
    }

    public static void connect() {
        connect(getToken());
    }

    /** (Re)opens the connection with the token; it reconnects by itself until disconnect. */
    public static synchronized void connect(String token) {
        disconnect();
        thread = new Thread(() -> run(token), "message-center");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void disconnect() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }

    private static void run(String token) {
        Thread self = Thread.currentThread();
        String session = null;
        // A thread that disconnect or a new connect has replaced ends, even if its interrupt was lost.
        while (thread == self) {
            try {
                if (session == null) {
                    session = new JSONObject(http("/push/connect?channel=" + CHANNEL + "&token="
                            + URLEncoder.encode(String.valueOf(token), "UTF-8"), true)).getJSONObject("data").getString("session");
                    connected = thread == self;
                }
                JSONArray frames = new JSONObject(http("/push/pull?channel=" + CHANNEL + "&session=" + session, false))
                        .getJSONArray("data");
                for (int i = 0; i < frames.length(); i++) {
                    arrive(new JSONObject(new String(Base64.decode(frames.getJSONObject(i).getString("data"), Base64.NO_WRAP), "UTF-8")));
                }
                Thread.sleep(PULL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                session = null;
                connected = connected && thread != self;
                try {
                    Thread.sleep(RETRY_INTERVAL_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** A pass-through message goes, on the main thread, to the handler registered for ExternalMessage. */
    private static void arrive(JSONObject frame) {
        ExternalMessage<?> message = new ExternalMessage<>(frame.optString("title", null),
                frame.optString("content", null), frame.optString("body", null));
        new Handler(Looper.getMainLooper()).post(() -> {
            ExternalMessage.Handler handler = HANDLERS.get(ExternalMessage.class);
            if (handler != null) {
                handler.onPassThroughMessageArrive(message);
            }
        });
    }

    private static String http(String path, boolean post) throws IOException {
        Request.Builder request = new Request.Builder().url(config.host() + path);
        if (post) {
            request.post(RequestBody.create(null, new byte[0]));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            return response.body().string();
        }
    }

    /** Registers a handler for a message type: with(owner).bind(type).register(handler). */
    public static final class Binding {
        private Class<?> type;

        public Binding bind(Class<?> type) {
            this.type = type;
            return this;
        }

        public void register(ExternalMessage.Handler handler) {
            HANDLERS.put(type, handler);
        }
    }

    /** Shows each message that it is given as a notification; a tap on it comes to onMessageClick. */
    public static final class NotificationHandler {
        private static final String CHANNEL_ID = "message_center";
        private final int smallIcon;
        private final AtomicInteger ids = new AtomicInteger();

        public NotificationHandler(int smallIcon) {
            this.smallIcon = smallIcon;
        }

        public void show(ExternalMessage<?> message) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
            int id = ids.incrementAndGet();
            Intent click = new Intent(ACTION_CLICK).setPackage(context.getPackageName())
                    .putExtra("title", message.title).putExtra("content", message.content).putExtra("body", message.body);
            manager.notify(CHANNEL_ID, id, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(message.title)
                    .setContentText(message.content)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getBroadcast(context, id, click,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build());
        }
    }
}
