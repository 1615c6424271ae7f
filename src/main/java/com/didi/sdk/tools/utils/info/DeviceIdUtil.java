package com.didi.sdk.tools.utils.info;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's id for this device: made once and kept in the app's preferences.
 */
public final class DeviceIdUtil {

    private static final String PREFS = "device_id";

    private DeviceIdUtil() {
    }

    /**
     * synchronized so two first calls in one process do not make two ids; clearing app data makes
     * a new one.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS, id).apply();
        }
        return id;
    }
}
