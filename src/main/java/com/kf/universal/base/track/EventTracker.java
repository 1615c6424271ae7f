/*
 * Sends analytics events through OmegaSDK, adding order context from the pay params held by
 * PayParamsHolder. When params are present, the caller's map is filled in place, or a new map is
 * made if it is null. Without params, the event goes out with the map unchanged, which may be
 * null.
 */
package com.kf.universal.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static void trackEvent(String eventCode) {
        trackEvent(eventCode, null);
    }

    public static void trackEvent(String eventCode, Map<String, Object> customParam) {
        UniversalPayParams params = PayParamsHolder.INSTANCE.getPayParams();
        if (params != null) {
            if (customParam == null) {
                customParam = new HashMap<>();
            }
            customParam.put(EventKeys.ParamKeys.BUSINESS_ID, params.bid);
            customParam.put(EventKeys.ParamKeys.ORDER_ID, params.oid);
            customParam.put(EventKeys.ParamKeys.ORDER_STATUS, params.orderStatus);
            customParam.put(EventKeys.ParamKeys.CAR_LEVEL, params.carLevel);
            // Prepay flows report source as 1; for example, with isPrepay true and params.source
            // 3, the value sent is 1.
            customParam.put(EventKeys.ParamKeys.SOURCE, params.isPrepay ? 1 : params.source);
        }
        OmegaSDK.trackEvent(eventCode, customParam);
    }
}
