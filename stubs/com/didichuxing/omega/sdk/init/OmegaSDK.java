// Analytics stand-in (Omega SDK): each event goes to the log under the tag "OmegaSDK".
package com.didichuxing.omega.sdk.init;

import android.util.Log;

import java.util.Map;

public class OmegaSDK {
    public static void trackEvent(String eventId, Map<String, Object> params) {
        Log.i("OmegaSDK", eventId + " " + params);
    }
}
