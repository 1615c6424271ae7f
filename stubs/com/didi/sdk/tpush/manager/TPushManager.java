// Stand-in of the push SDK (com.didi.sdk.tpush, outside code): the long connection. Here it is a
// session with the local backend server: it connects (POST /push/connect), then pulls the pushes
// that the server holds for the driver (GET /push/pull) and hands each to the SDK's listeners;
// upstream messages go to POST /push/upstream. See README, stubs/.
package com.didi.sdk.tpush.manager;

import android.util.Base64;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.IConnectionRspListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class TPushManager {
    private static final TPushManager INSTANCE = new TPushManager();
    private static final long PULL_INTERVAL_MS = 100;
    private static final long RETRY_INTERVAL_MS = 1000;

    private final CopyOnWriteArrayList<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile boolean connected;
    private volatile String serverUrl;
    private volatile String session;
    private Thread thread;

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void addConnectionRspListener(IConnectionRspListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeConnectionRspListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens the connection to the push gateway at serverUrl for the given token; it reconnects by
     * itself until stopPush.
     */
    public synchronized void startPush(String serverUrl, String token) {
        if (thread != null) {
            return;
        }
        this.serverUrl = serverUrl;
        PushClient.getClient().setOption(new PushClient.PushOption(token));
        thread = new Thread(this::run, "tpush-connection");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stopPush() {
        if (thread == null) {
            return;
        }
        thread.interrupt();
        thread = null;
        setConnected(false, -1);
    }

    /**
     * Sends a message upstream and writes its 8-byte sequence id into seqId, little-endian.
     */
    public void sendMessage(int msgType, byte[] data, byte[] seqId) {
        long id = seq.incrementAndGet();
        if (seqId != null && seqId.length >= 8) {
            ByteBuffer.wrap(seqId).order(ByteOrder.LITTLE_ENDIAN).putLong(id);
        }
        try {
            JSONObject frame = new JSONObject()
                    .put("msgType", msgType)
                    .put("seq", id)
                    .put("data", Base64.encodeToString(data, Base64.NO_WRAP));
            http("POST", "/push/upstream?session=" + session, frame.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            com.didi.sdk.push.PushLog.log(android.util.Log.ERROR, "TPush: upstream message " + msgType + " not sent: " + e);
        }
    }

    private void run() {
        Thread self = Thread.currentThread();
        while (!self.isInterrupted()) {
            try {
                if (!connected) {
                    String token = PushClient.getClient().getOption().token;
                    JSONObject rsp = new JSONObject(new String(http("POST",
                            "/push/connect?token=" + URLEncoder.encode(String.valueOf(token), "UTF-8"), new byte[0]), "UTF-8"));
                    session = rsp.getJSONObject("data").getString("session");
                    setConnected(true, 0);
                }
                JSONArray frames = new JSONObject(new String(http("GET", "/push/pull?session=" + session, null), "UTF-8"))
                        .getJSONArray("data");
                for (int i = 0; i < frames.length(); i++) {
                    JSONObject frame = frames.getJSONObject(i);
                    deliver(frame.getString("topic"), Base64.decode(frame.getString("data"), Base64.NO_WRAP));
                }
                Thread.sleep(PULL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (connected) {
                    setConnected(false, -1);
                }
                try {
                    Thread.sleep(RETRY_INTERVAL_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /**
     * A topic that is a number is a long-connection message type: the SDK's receivers keyed by
     * that type get it too.
     */
    private void deliver(String topic, byte[] data) {
        try {
            PushClient.getClient().dispatch(Integer.parseInt(topic), data);
        } catch (NumberFormatException notAType) {
            // another channel's topic
        } catch (RuntimeException e) {
            com.didi.sdk.push.PushLog.log(android.util.Log.ERROR, "TPush: receiver failed on " + topic + ": " + e);
        }
        DPushManager.getInstance().dispatch(topic, data);
    }

    private void setConnected(boolean value, int code) {
        connected = value;
        for (IConnectionRspListener listener : listeners) {
            listener.onConnection(code);
        }
    }

    private byte[] http(String method, String path, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(3000);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        if (conn.getResponseCode() != 200) {
            throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }
}
