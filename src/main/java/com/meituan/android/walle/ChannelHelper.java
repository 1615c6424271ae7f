/*
 * Finds the installed APK's own file from the Context and asks ChannelReader for the channel data
 * stored in it. getChannel and getChannelOrDefault go through the ChannelInfo form.
 * getChannelValue goes through the raw key-value map. A missing APK path, unreadable data or an
 * absent key give null. getChannelOrDefault instead gives defaultChannel when no channel info can
 * be read.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, null);
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        ChannelInfo extraInfo = readChannelInfo(context);
        // The default is used only when readChannelInfo returns null, not based on the channel
        // value itself.
        return extraInfo == null ? defaultChannel : extraInfo.getChannel();
    }

    public static ChannelInfo readChannelInfo(Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.readChannelInfo(new File(apkPath));
    }

    public static String getChannelValue(Context context, String key) {
        Map<String, String> map = readChannelMap(context);
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public static Map<String, String> readChannelMap(Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.readChannelMap(new File(apkPath));
    }

    private static String getApkPath(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // sourceDir is the base APK path; any Throwable from the lookup becomes null, so this
            // helper never throws.
            return applicationInfo == null ? null : applicationInfo.sourceDir;
        } catch (Throwable e) {
            return null;
        }
    }
}
