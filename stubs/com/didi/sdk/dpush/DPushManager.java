// Stand-in of the push SDK (com.didi.sdk.dpush, outside code): hands each received message to the
// listeners of its topic. See README, stubs/.
package com.didi.sdk.dpush;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DPushManager {
    private static final DPushManager INSTANCE = new DPushManager();

    private final CopyOnWriteArrayList<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushListener(AbsPushRcvDataListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterPushListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called by the connection for every message; a failing listener doesn't stop the others.
     */
    public void dispatch(String topic, byte[] data) {
        DPushBody body = new DPushBody(topic, data);
        for (AbsPushRcvDataListener listener : listeners) {
            if (topic.equals(listener.topic())) {
                try {
                    listener.pushBody(body);
                } catch (RuntimeException e) {
                    com.didi.sdk.push.PushLog.log(android.util.Log.ERROR, "DPush: listener failed on topic " + topic + ": " + e);
                }
            }
        }
    }
}
