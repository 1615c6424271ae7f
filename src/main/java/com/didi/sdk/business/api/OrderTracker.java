package com.didi.sdk.business.api;

import com.peltelin.driver.util.AppEventTracker;

/**
 * Order events for analytics (the app's analytics stand-in, AppEventTracker).
 */
public class OrderTracker {

    private static final OrderTracker INSTANCE = new OrderTracker();

    public static OrderTracker getInstance() {
        return INSTANCE;
    }

    public void trackAccept(String oid) {
        // Every accept is the same order_accept event, told apart only by the order id.
        AppEventTracker.track("order_accept", 0, oid);
    }
}
