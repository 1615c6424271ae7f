/*
 * Reports SDK lifecycle events: init, local install, remote install, service load and relaunch.
 * Each method fills a new HashMap of properties keyed by the constants below. It first hands that
 * map to the listener registered for the appId through EventListenerRegistry, which calls the
 * listener synchronously when one exists, and then passes it to OmegaSDK.trackEvent. Both receive
 * the same map object, so any change a listener makes also reaches the tracked event.
 */
package com.didi.mait.sdk.fortythreefxyjs;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    public static final String sdkEvent = "tech_mait_sdk";

    /**
     * These are property keys shared by the report methods, and each event fills only the subset
     * relevant to it.
     */
    public static final String appIdKey = "app_id";
    public static final String envKey = "env";
    public static final String assetsDirKey = "assets_dir";
    public static final String urlKey = "url";
    public static final String appVersionKey = "app_version";
    public static final String isLastAppCrashKey = "is_last_app_crash";
    public static final String isSucceedKey = "is_succeed";
    public static final String isMandatoryKey = "is_mandatory";
    public static final String timeCostKey = "time_cost";
    public static final String errorCodeKey = "error_code";
    public static final String oldConfigKey = "old_config";
    public static final String curConfigKey = "cur_config";

    /**
     *  初始化事件上报
     */
    public static final String initEvent = "tech_mait_sdk_init";

    /**
     *  本地 Bundle 加载事件上报
     */
    public static final String localInstallEvent = "tech_mait_sdk_local_install";

    /**
     *  远端 Bundle 更新事件上报
     */
    public static final String remoteInstallEvent = "tech_mait_sdk_remote_install";

    /**
     *  服务加载事件上报
     */
    public static final String loadEvent = "tech_mait_sdk_load";

    /**
     *  尝试拉活事件上报
     */
    public static final String relaunchEvent = "tech_mait_sdk_relaunch";


    /**
     * 上报初始化事件
     */
    public static void reportInitEvent(String appId, String appversion, boolean isLastAppCrash) {
        // Flags, codes and times go into the map as boxed values rather than strings, so listeners
        // see Boolean, Integer and Long.
        Map<String, Object> props = new HashMap<>();
        props.put(appIdKey, appId);
        props.put(appVersionKey, appversion);
        props.put(isLastAppCrashKey, isLastAppCrash);

        // 对外回调接口
        EventListenerRegistry.dispatchEvent(appId, initEvent, props);

        // 事件上报
        OmegaSDK.trackEvent(initEvent, props);
    }

    /**
     * 上报本地 bundle 安装事件
     */
    public static void reportLocalInstallEvent(String appId, String assetsDir, boolean isLastAppCrash,
                                               BundleConfig oldConfig, BundleConfig curConfig, int errorCode, long timeCost) {
        Map<String, Object> props = new HashMap<>();
        props.put(appIdKey, appId);
        props.put(assetsDirKey, assetsDir);
        props.put(isLastAppCrashKey, isLastAppCrash);
        props.put(errorCodeKey, errorCode);
        // String.valueOf turns a null config into the text "null" instead of throwing.
        props.put(oldConfigKey, String.valueOf(oldConfig));
        // The current config falls back to the old one, so when curConfig is null both entries
        // show the old config's text.
        props.put(curConfigKey, String.valueOf(curConfig != null ? curConfig : oldConfig));
        props.put(timeCostKey, timeCost);

        // 对外回调接口
        EventListenerRegistry.dispatchEvent(appId, localInstallEvent, props);

        // 事件上报
        OmegaSDK.trackEvent(localInstallEvent, props);
    }

    /**
     * 上报远端 bundle 安装事件
     */
    public static void reportRemoteInstallEvent(String appId, String appversion, BundleConfig oldConfig,
                                                BundleConfig curConfig, int env, int errorCode, long timeCost) {
        Map<String, Object> props = new HashMap<>();
        props.put(appIdKey, appId);
        props.put(appVersionKey, appversion);
        props.put(envKey, env);
        props.put(errorCodeKey, errorCode);
        props.put(oldConfigKey, String.valueOf(oldConfig));
        props.put(curConfigKey, String.valueOf(curConfig != null ? curConfig : oldConfig));
        // The mandatory flag comes only from the new config. With no new config it is reported as
        // false, even if the old config is mandatory.
        props.put(isMandatoryKey, curConfig != null ? curConfig.isMandatory : false);
        props.put(timeCostKey, timeCost);

        // 对外回调接口
        EventListenerRegistry.dispatchEvent(appId, remoteInstallEvent, props);

        // 事件上报
        OmegaSDK.trackEvent(remoteInstallEvent, props);
    }

    /**
     * 上报服务加载事件，url 为空时不上报
     */
    public static void reportLoadEvent(String appId, String url, boolean isLastAppCrash,
                                       boolean isSucceed, long timeCost) {
        // Returning here skips both the listener callback and the tracking call, so a null or
        // empty url produces no event at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Map<String, Object> props = new HashMap<>();
        props.put(appIdKey, appId);
        props.put(urlKey, url);
        props.put(isLastAppCrashKey, isLastAppCrash);
        props.put(isSucceedKey, isSucceed);
        props.put(timeCostKey, timeCost);

        // 对外回调接口
        EventListenerRegistry.dispatchEvent(appId, loadEvent, props);

        // 事件上报
        OmegaSDK.trackEvent(loadEvent, props);
    }

    /**
     * 上报拉活事件
     */
    public static void reportRelaunchEvent(String appId) {
        // A relaunch event carries only the app id.
        Map<String, Object> props = new HashMap<>();
        props.put(appIdKey, appId);

        // 对外回调接口
        EventListenerRegistry.dispatchEvent(appId, relaunchEvent, props);

        // 事件上报
        OmegaSDK.trackEvent(relaunchEvent, props);
    }
}
