/*
 * Picks the map vendor for the running app from its package name, consults Apollo toggles for a
 * few packages, and otherwise keeps the vendor the caller passed in. resolveVendor is the entry
 * point. It reads the package name from the application context and walks a fixed chain of package
 * checks, and the first match wins. The other static helpers each read one Apollo toggle or
 * experiment parameter. The class keeps no mutable state, so its methods can be called in any
 * order.
 */
package com.didi.common.fortythreedacqvkid;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 根据应用包名和Apollo开关选择地图厂商
 */
public class MapVendorResolver {

    // 司机端Apollo开关
    private static final String newMapTypeToggle       = "didimap_android_new_map_type_toggle";
    // 乘客端Apollo开关
    private static final String passengerNewMapTypeToggle = "didimap_android_psger_new_maptype_toggle";

    /**
     * Read only for the rider package, in isHawaiiGoogleTileEnabled.
     */
    private static final String hawaiiGoogleTileToggle = "hawaii_show_google_tile_toggle";

    private static final String mapTypeToggle = "didimap_android_map_type_toggle";
    private static final String mapTypeKey = "map_type";
    private static final String passengerMapTypeToggle = "didimap_android_passenger_maptype_toggle";
    // 导航功能Apollo开关
    private static final String hwiNaviFeatureToggle = "didimap_android_hwi_navi_feature_toggle";
    /**
     * Experiment parameter that getNaviFeature reads from the navigation toggle's experiment.
     */
    private static final String naviFeatureKey = "NAVI_FEATURE";

    private static final String huaxiaozhuDriverPackage = "com.huaxiaozhu.driver";
    private static final String riderPackage = "com.huaxiaozhu.rider";

    private static final String didiProviderPackage = "com.didichuxing.provider";
    /**
     * When this toggle allows, the provider package gets DIDI; when it does not, that package
     * falls through and keeps the caller's vendor.
     */
    private static final String sofaDriverDidiMapToggle = "sofa_driver_didi_map";

    private static final String shareTrackPackage = "com.didi.sharetrack";
    private static final String hwiNaviBobaoToggle = "didimap_android_hwi_navi_bobao_toggle";

    private static final String app99PaxPackage = "com.app99.pax";
    private static final String app99DriverPackage = "com.app99.driver";

    // 台湾app
    private static final String gsuiTwPackage = "com.sdu.didi.gsui.tw";

    // demo apk
    private static final String mapRouterDemoPackage = "com.didichuxing.map.maprouter.demo";

    // 香港
    private static final String gsuiHkPackage = "com.sdu.didi.gsui.hk";
    private static final String mapRouterHkPackage = "com.didichuxing.map.maprouter.demo.hk";
    private static final String mapRouterTwPackage = "com.didichuxing.map.maprouter.demo.tw";

    // 日本App
    private static final String gsuiJpPackage = "com.sdu.didi.gsui.jp";
    // 日本demo apk
    private static final String mapRouterJpPackage = "com.didichuxing.map.maprouter.demo.jp";

    private static final String didiGlobalDriverPackage = "com.didiglobal.driver";
    private static final String mapRouterGlobalPackage = "com.didichuxing.map.maprouter.demo.global";

    // 澳洲App
    private static final String driverAuPackage = "com.didiglobal.driver.au";

    private static final String tencentKeyword  = "tencent";
    private static final String didiKeyword     = "didi";
    private static final String didiGlobalKeyword     = "didiglobal";

    /**
     * A null context or a null application context leaves the package name empty. An empty name
     * matches no equals check and gives -1 from indexOf, so the caller's vendor comes back
     * unchanged. Exact package matches are tested before the keyword test, so a listed package
     * never reaches it.
     */
    public static MapVendor resolveVendor(MapVendor currentVendor, Context context) {
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = context.getApplicationContext().getPackageName();
        }
        // 乘客端
        if (packageName.equals(riderPackage)) {
            // GOOGLE is kept as it is and DMAP_ONLY maps to DIDI; every other incoming vendor also
            // ends as DIDI below.
            if (currentVendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (currentVendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }

            return isAvailable() ? MapVendor.DIDI : MapVendor.DIDI;
        } else if (packageName.equals(huaxiaozhuDriverPackage)) {
            // 司机端Apollo规则
            if (Apollo.getToggle(newMapTypeToggle).allow()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (didiProviderPackage.equals(packageName)) {
            // Unlike the other branches, a closed toggle here does not return; control falls
            // through to the final return of currentVendor.
            if (Apollo.getToggle(sofaDriverDidiMapToggle).allow()) {
                return MapVendor.DIDI;
            }
        } else if (app99PaxPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (app99DriverPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (gsuiTwPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (mapRouterDemoPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (gsuiJpPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (gsuiHkPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (mapRouterDemoPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (mapRouterTwPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (mapRouterJpPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (mapRouterHkPackage.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (didiGlobalDriverPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (mapRouterGlobalPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (driverAuPackage.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (packageName.indexOf(didiGlobalKeyword) > 0) {
            return MapVendor.GOOGLE;
        } else if (shareTrackPackage.equals(packageName)) {
            return MapVendor.DIDI;
        }
        // Reached by any unlisted package, by an empty name, and by the provider package when its
        // toggle is closed.
        return currentVendor;
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Reports the map-type toggle directly; resolveVendor does not consult it.
     */
    public static boolean isMapTypeToggleEnabled() {
        return Apollo.getToggle(mapTypeToggle).allow();
    }

    /**
     * Gives the experiment's NAVI_FEATURE value when the toggle allows, and an empty string
     * otherwise; a missing parameter also yields an empty string through the default.
     */
    public static String getNaviFeature(){
        String feature = "";
        IToggle hwiNaviToggle = Apollo.getToggle(hwiNaviFeatureToggle);
        if(hwiNaviToggle.allow()){
            feature = hwiNaviToggle.getExperiment().getParam(naviFeatureKey, "");
        }
        return feature;
    }

    /**
     * A null context gives false. Otherwise only the rider package consults the toggle, through
     * the getToggle overload that takes true as its second argument, and every other package gets
     * false.
     */
    public static boolean isHawaiiGoogleTileEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = context.getApplicationContext().getPackageName();
        }
        // 乘客端
        if (packageName.equals(riderPackage)) {
            return Apollo.getToggle(hawaiiGoogleTileToggle, true).allow();
        } else {
            return false;
        }
    }

}
