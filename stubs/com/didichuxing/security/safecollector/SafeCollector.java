// Stand-in for the security SDK's device-info collector: answers from the platform's own values, no collection.
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class SafeCollector {

    private SafeCollector() {
    }

    /** No IMEI is read here (it needs a privileged permission): empty. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
