/*
 * Builds navigation service URLs by joining a host, chosen from the running app's package name,
 * with a fixed path for each service. The host and path lookups each read the package name through
 * SafeCollector. When the context or its application context is null they use an empty name, which
 * matches no constant and so gets the default host and path.
 */
package com.didi.map.sdk.sharetrack.fortythreedacqvkid;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

public class RouteUrls {
    private static final String DIDI_PASSENGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String DIDI_DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String DIDI_DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String HUAXIAOZHU_DRIVER_PACKAGE = "com.huaxiaozhu.driver";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";

    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";

    private static final String MAPROUTER_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String MAPROUTER_DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String MAPROUTER_DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String MAPROUTER_DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String MAPROUTER_DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";

    /**
     * Looks up the package name twice, once for the host and once for the path.
     */
    public static String getOrderRouteUrl(Context context) {
        return getBaseUrl(context) + getOrderRoutePath(context);
    }

    public static String getTrafficUrl(Context context) {
        return getBaseUrl(context) + "/navi/v1/traffic/";
    }

    public static String getDidiRouteUrl(Context context) {
        return getBaseUrl(context) + "/navi/v1/driver/didiroute/";
    }

    public static String getRoutePlanUrl(Context context) {
        return getBaseUrl(context) + getRoutePlanPath(context);
    }

    public static String getRoutePlanPath(Context context) {
        String packageName = "";
        // SafeCollector is asked only when both the context and its application context are
        // non-null; otherwise the empty name is kept.
        if (context != null && context.getApplicationContext() != null) {
            packageName = SafeCollector.getPackageName(context);
        }

        // Only the APP99 driver package gets the sctx2 route plan path; for example, a null
        // context gives an empty name and so /navi/v1/routeplan/.
        if (packageName.equals(APP99_DRIVER_PACKAGE)) {
            return "/navi/v1/routeplan/sctx2/";
        }

        return "/navi/v1/routeplan/";
    }

    /**
     * Every package, including the empty fallback name, gets the same order route path.
     */
    public static String getOrderRoutePath(Context context) {
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = SafeCollector.getPackageName(context);
        }

        if (packageName.equals(APP99_DRIVER_PACKAGE)) {
            return "/navi/v1/driver/orderroute/";
        }

        return "/navi/v1/driver/orderroute/";
    }

    public static String getBaseUrl(Context context) {
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = SafeCollector.getPackageName(context);
        }

        // Checks run in order and the first match returns. The TW packages are the only ones
        // mapped to the asia host; every other name, whether matched or not, gets the map-api
        // host.
        if (packageName.equals(HUAXIAOZHU_DRIVER_PACKAGE) || packageName.equals(MAPROUTER_DEMO_PACKAGE)) {
            return "https://map-api.example";
        }

        if (packageName.equals(GSUI_TW_PACKAGE) || packageName.equals(MAPROUTER_DEMO_TW_PACKAGE)) {
        	return "https://asia-test-api.example";
        }
        if (packageName.equals(GSUI_HK_PACKAGE) || packageName.equals(MAPROUTER_DEMO_HK_PACKAGE)) {
			return "https://map-api.example";
        }

        if (packageName.equals(DIDI_PASSENGER_PACKAGE)) {
			return "https://map-api.example";
        }

        return "https://map-api.example";
    }
}
