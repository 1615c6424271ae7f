/*
 * Holds the settings passed to a component, built once from a Context and an optional JSONObject.
 * The Builder keeps the application context and the raw params, and the private constructor then
 * reads token, greatId, data, debug, debugEnv, step and host from those params through optValue.
 * Absent values become empty strings or false. The fields are final, so they are fixed at build
 * time, although getParams still returns the JSONObject itself. toString collects these fields
 * back into one JSON string.
 */
package com.didi.greatwall.frame.componentinit;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentParams {

    private final Context context;
    private final String token;
    private final String greatId;
    private final String data;
    private final JSONObject params;
    private final boolean debug;
    private final String host;
    private final String step;
    private final String debugEnv;

    /**
     * params must be assigned before the optValue calls, because optValue reads that field; with
     * no params, every field takes its default.
     */
    private ComponentParams(final Builder builder) {
        context = builder.context;
        params = builder.params;
        token = (String) optValue("token", "");
        greatId = (String) optValue("greatId", "");
        data = (String) optValue("data", "");
        // The cast unboxes the Boolean from optBoolean, which is never null here because the
        // default is non-null.
        debug = (boolean) optValue("debug", false);
        debugEnv = (String) optValue("debugEnv", "");
        step = (String) optValue("step", "");
        host = (String) optValue("host", "");
    }

    /**
     * Reads the value for the given key from the params, typed after defaultValue.
     *
     * @return defaultValue if there are no params; otherwise the stored value, or defaultValue
     * when the key is missing and defaultValue is a String, Integer, Boolean, Long or Double.
     */
    public <T> Object optValue(final String key, final T defaultValue) {
        if (params != null) {
            if (defaultValue instanceof String) {
                // optString coerces non-string values, so "token": 5 yields "5"; a missing key
                // returns the default.
                return params.optString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return params.optInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return params.optBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                return params.optLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Double) {
                return params.optDouble(key, (Double) defaultValue);
            } else {
                // For any other default, including null, the raw value is returned and the default
                // is ignored, so a missing key yields null.
                return params.opt(key);
            }
        } else {
            return defaultValue;
        }
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public String getGreatId() {
        return greatId;
    }

    public String getData() {
        return data;
    }

    public JSONObject getParams() {
        return params;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getStep() {
        return step;
    }

    public String getDebugEnv() {
        return debugEnv;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("greatId", greatId);
            obj.put("token", token);
            obj.put("data", data);
            obj.put("debug", debug);
            obj.put("debugEnv", debugEnv);
            obj.put("step", step);
            obj.put("host", host);
            // When params is null the key is left out, because org.json's put with a null value
            // removes the entry.
            obj.put("params", params);
        } catch (final JSONException e) {
            // The exception is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static final class Builder {
        private Context    context;
        private JSONObject params;

        public Builder(final Context context) {
            // Only the application context is kept, so no short-lived Activity is retained; the
            // context passed in must not be null.
            this.context = context.getApplicationContext();

        }

        public Builder setParams(final JSONObject params) {
            this.params = params;
            return this;
        }

        public ComponentParams build() {
            return new ComponentParams(this);
        }
    }
}
