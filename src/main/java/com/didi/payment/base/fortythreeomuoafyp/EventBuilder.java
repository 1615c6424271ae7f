/*
 * Gathers key-value pairs for one named event through chained calls, then passes the name and the
 * map to the Omega SDK on send; the protected constructor leaves creation to this package or
 * subclasses.
 */
package com.didi.payment.base.fortythreeomuoafyp;

import android.text.TextUtils;

import com.didi.payment.base.utils.Logger;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * class for build tracking events.
 */
public class EventBuilder {
    private String eventName;
    private Map<String, Object> values = new HashMap<>();

    protected EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    /**
     * put a single value under the empty key.
     */
    public EventBuilder addValue(String value) {
        // Shares the empty key with addText, so a later call of either replaces the earlier value.
        return put("", value);
    }

    public EventBuilder addText(String text) {
        return put("", text);
    }

    public EventBuilder put(String key, Object value) {
        if (key != null && value != null) {
            this.values.put(key, value);
        }
        return this;
    }

    public EventBuilder putBoolean(String key, boolean value) {
        // Stores the flag as the integer 1 for true and 0 for false.
        this.values.put(key, value ? 1 : 0);
        return this;
    }

    /**
     * put a map of values.
     */
    public EventBuilder putAll(Map<String, Object> map) {
        if (map != null) {
            this.values.putAll(map);
        }
        return this;
    }

    /**
     * trigger the tracking.
     */
    public void send() {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // A missing Omega init only logs a warning; the event is still passed to trackEvent.
        if (!OmegaConfig.IS_INIT) {
            Logger.warn(Trackers.BASE_TAG, Trackers.TRACKER_TAG, "Omega not init.");
        }
        OmegaSDK.trackEvent(eventName, values);
    }
}
