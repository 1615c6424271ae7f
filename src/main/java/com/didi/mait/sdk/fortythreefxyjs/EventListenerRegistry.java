package com.didi.mait.sdk.fortythreefxyjs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件监听器注册表
 */
public class EventListenerRegistry {

    public interface EventListener {
        void onEvent(String event, Map<String, Object> props);
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null appId throws in both registerListener and
     * dispatchEvent.
     */
    private static Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    public static void registerListener(String appId, EventListener listener) {
        // The first listener for an appId is kept and later ones are ignored. There is no
        // unregister. putIfAbsent checks and puts in one step, so of two concurrent first
        // registrations the first wins.
        if (listener != null) {
            listeners.putIfAbsent(appId, listener);
        }
    }

    public static void dispatchEvent(String appId, String event, Map<String, Object> props) {
        EventListener listener = listeners.get(appId);
        if (listener != null) {
            listener.onEvent(event, props);
        }
    }
}
