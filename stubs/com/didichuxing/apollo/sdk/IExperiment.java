package com.didichuxing.apollo.sdk;

import java.util.Map;

/**
 * Stub of an Apollo experiment: the toggle's parameters, each read with a default that also gives
 * the type (a number is converted to the default's number type).
 */
public class IExperiment {

    private final Map<String, ?> params;

    IExperiment(Map<String, ?> params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = key == null ? null : params.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number || value instanceof String) {
            String text = String.valueOf(value);
            try {
                if (defaultValue instanceof Integer) return (T) Integer.valueOf(new java.math.BigDecimal(text).intValue());
                if (defaultValue instanceof Long) return (T) Long.valueOf(new java.math.BigDecimal(text).longValue());
                if (defaultValue instanceof Float) return (T) Float.valueOf(text);
                if (defaultValue instanceof Double) return (T) Double.valueOf(text);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
            if (defaultValue instanceof String) return (T) text;
        }
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    public String getString(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    public int getValue(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }
}
