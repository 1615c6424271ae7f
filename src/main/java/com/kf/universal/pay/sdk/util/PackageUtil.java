/*
 * Reports whether a package is installed by looking up its PackageInfo.
 */
package com.kf.universal.pay.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static boolean isAppInstalled(Context context, String uri) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Only NameNotFoundException is caught and turned into false; any other exception
            // reaches the caller.
            packageManager.getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
