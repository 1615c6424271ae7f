/*
 * Process-wide singleton that forwards named string events to one EventListener implementation,
 * found through the service loader when the instance is built.
 */
package com.didi.map.sdk.assistant.bus;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Iterator;

/**
 * 事件发布器。
 */
public class EventBus {
    /**
     * Stays null when the loader yields no implementation; publish then drops every event.
     */
    private EventListener listener;

    private EventBus() {
        // 加载所有实现，保留最后一个
        Iterator<EventListener> iterator = ServiceLoader.load(EventListener.class).iterator();
        while (iterator.hasNext()) {
            this.listener = iterator.next();
        }
    }

    public static EventBus getInstance() {
        return EventBusHolder.getInstance();
    }

    public void publish(String name, String value) {
        EventListener current = listener;
        if (current != null) {
            current.onEvent(name, value);
        }
    }

    private static final class EventBusHolder {
        /**
         * Built on the first getInstance call; class initialization runs it once, even across
         * threads.
         */
        private static EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }
    }
}
