/*
 * Gives the Android release string of the device it runs on.
 */
package com.didi.sdk.tools.utils;

import android.os.Build;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
