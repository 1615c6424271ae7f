package com.peltelin.driver.util;

import android.content.Context;

/**
 * System services, read through the application context.
 */
public final class SystemServiceUtil {
    private SystemServiceUtil() {
    }

    /**
     * The named system service, or null when the device has none or it can't be read.
     */
    public static Object getSystemService(Context context, String name) {
        try {
            // Going through the application context means a service kept by the caller does not
            // hold an activity.
            return context.getApplicationContext().getSystemService(name);
        } catch (RuntimeException e) {
            // Only RuntimeExceptions are caught, and they come back as null.
            return null;
        }
    }
}
