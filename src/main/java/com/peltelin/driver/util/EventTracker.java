/*
 * Sends analytics events through the tracking service, with every overload funnelling into the
 * three-argument form. Before sending, the extras map is filled with car level, current order
 * status and id, and app version code, each only when the caller has not already supplied that
 * key.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.DriverInfoServiceProvider;
import com.didi.sdk.business.api.EventTrackServiceProvider;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String action) {
        trackEvent(action, null);
    }

    public static void trackEvent(String action, Map<String, Object> extras) {
        trackEvent(action, null, extras);
    }

    /**
     * A null extras map is swapped for a new empty map, so the common params are always attached;
     * a non-null map is filled in place and passed on.
     */
    public static void trackEvent(String action, String label, Map<String, Object> extras) {
        if (extras != null) {
            EventTrackServiceProvider.getInstance().trackEvent(action, label, addCommonParams(extras));
        } else {
            EventTrackServiceProvider.getInstance().trackEvent(action, label, addCommonParams(new HashMap()));
        }
    }

    /**
     * Any exception from the serving-order lookup yields an empty order instead, but a null result
     * is returned as is, so callers still check for null.
     */
    private static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo nOrderInfo = new NOrderInfo();
        try {
            return OrderServingManager.getServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return nOrderInfo;
        }
    }

    private static Map<String, Object> addCommonParams(Map<String, Object> extras) {
        // Each key is written only when absent, so values supplied by the caller take precedence.
        if (!extras.containsKey("car_level")) {
            extras.put("car_level", DriverInfoServiceProvider.getInstance().getCarLevel());
        }
        // The current order is fetched once, so each check and its read see the same order.
        NOrderInfo order = getCurrentOrderInfo();
        if (!extras.containsKey("order_status")) {
            extras.put("order_status", order != null ? Integer.valueOf(order.mStatus) : "null");
        }
        // Either spelling of the id key counts as supplied; a missing order or id is recorded as
        // the string "null".
        if (!extras.containsKey("order_id") && !extras.containsKey("orderid")) {
            extras.put("order_id", (order == null || order.mOrderId == null) ? "null" : order.mOrderId);
        }
        if (!extras.containsKey("app_vcode")) {
            extras.put("app_vcode", DriverApplication.getInstance().getAppVersionCode());
        }
        return extras;
    }
}
