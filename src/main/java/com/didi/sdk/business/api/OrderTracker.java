package com.didi.sdk.business.api;

import com.peltelin.driver.util.EventTracker2;

/**
 * Order events for analytics (the app's analytics stand-in, EventTracker2).
 */
public class OrderTracker {

    private static final OrderTracker INSTANCE = new OrderTracker();

    public static OrderTracker getInstance() {
        return INSTANCE;
    }

    public void trackAccept(String oid) {
        EventTracker2.track("order_accept", 0, oid);
    }
}
