/*
 * Sends analytics events through OmegaSDK: trackEvent stamps each event with the passenger and
 * city from the common parameters, while trackBindError maps a bind type to an error event name
 * and sends only the error message.
 */
package com.didi.payment.sign.fortythreedacqvkid;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {

    public static void trackEvent(Context context, String eventName) {
        // A fresh mutable map is needed because the three-argument overload writes into it.
        TrackUtils.trackEvent(context, eventName, new HashMap<String, Object>());
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> data) {
        // The passenger id comes from the common params' uid entry; both puts overwrite any caller
        // value under those keys, and an immutable map would throw on put.
        Map commonInfo = PayBaseUtils.getCommonParams(context);
        data.put("passenger_id", commonInfo.get("uid"));
        data.put("city_id", commonInfo.get("city_id"));
        OmegaSDK.trackEvent(eventName, data);
    }

    public static void trackBindError(int bindType, String errMsg) {
        String eventName = null;
        switch (bindType) {
            case 133:
                eventName = TrackConstants.EventNames.WECHAT_BIND_ERROR;
                break;
            case 134:
                eventName = TrackConstants.EventNames.ALIPAY_BIND_ERROR;
                break;
            case 194:
                eventName = TrackConstants.EventNames.WECHAT_BIND_ERROR;
                break;
        }
        // An unlisted bind type leaves eventName null, which isEmpty treats as empty, so nothing
        // is sent; 133 and 194 both report WECHAT_BIND_ERROR.
        if (!TextUtils.isEmpty(eventName)) {
            Map<String, Object> data = new HashMap<>();
            data.put("errMsg", errMsg);
            OmegaSDK.trackEvent(eventName, "", data);
        }
    }

}
