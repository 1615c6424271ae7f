package com.peltelin.driver.util;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.tools.utils.info.AppVersionUtil;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The part of the user agent after its prefix: "/<android version>/<brand>/<model>/<app version>". */
    public static String getDeviceDesc(Context context) {
        // Android 13, brand "brand", model "m1" and app 1.2.0 give "/13/brand/m1/1.2.0".
        return "/" + Build.VERSION.RELEASE + "/" + Build.BRAND + "/" + Build.MODEL + "/"
                + AppVersionUtil.getVersionName(context);
    }
}
