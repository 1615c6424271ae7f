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

    public static void trackEvent(String action, String label, Map<String, Object> extras) {
        if (extras != null) {
            // The caller's map is modified in place; keys the caller already set are never
            // overwritten.
            EventTrackServiceProvider.getInstance().trackEvent(action, label, addCommonParams(extras));
        } else {
            EventTrackServiceProvider.getInstance().trackEvent(action, label, addCommonParams(new HashMap()));
        }
    }

    private static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo nOrderInfo = new NOrderInfo();
        try {
            // The serving order may be null; callers check for that and log the string "null".
            return OrderServingManager.getServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return nOrderInfo;
        }
    }

    private static Map<String, Object> addCommonParams(Map<String, Object> extras) {
        if (!extras.containsKey("car_level")) {
            extras.put("car_level", DriverInfoServiceProvider.getInstance().getCarLevel());
        }
        if (!extras.containsKey("order_status")) {
            // The current order is fetched again for each check and read, so the check and the
            // read can see different orders.
            extras.put("order_status", getCurrentOrderInfo() != null ? Integer.valueOf(getCurrentOrderInfo().mStatus) : "null");
        }
        // Either spelling of the order id key counts as already present, so neither is duplicated.
        if (!extras.containsKey("order_id") && !extras.containsKey("orderid")) {
            extras.put("order_id", (getCurrentOrderInfo() == null || getCurrentOrderInfo().mOrderId == null) ? "null" : getCurrentOrderInfo().mOrderId);
        }
        if (!extras.containsKey("app_vcode")) {
            extras.put("app_vcode", DriverApplication.getInstance().getAppVersionCode());
        }
        return extras;
    }
}
