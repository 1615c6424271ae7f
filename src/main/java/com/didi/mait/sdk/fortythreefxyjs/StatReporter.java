/*
 * Posts SDK statistics as JSON to a single stats endpoint. Every report method follows the same
 * path: it collects event-specific attributes in a map, serializes them with Gson into a string,
 * puts that string under the attrs key next to the common fields from buildBaseParams, and posts
 * it with the headers from buildHeaders through HttpRequester. The post is made only when
 * logTotalLevel equals 1. The env argument is passed down to the URL, host and tracker-name
 * getters, which ignore it, so all environments share one URL, referer and tracker name.
 */
package com.didi.mait.sdk.fortythreefxyjs;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.http.HttpRequester;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class StatReporter {
    public static final String starOrigin = "https://portal.example";
    public static final String starBaseUrl = "https://portal.example";
    /**
     * The tracker name is sent as the pn field of every payload.
     */
    public static final String trackerName = "mait_tracker";
    public static final String trackerTag = "mait_tracker";
    private static final String uaKey = "ua";
    private static final String pnKey = "pn";
    private static final String osTypeKey = "ot";
    private static final String eventKey = "e";
    private static final String urlKey = "url";
    private static final String appIdKey = "app_id";
    private static final String nativeVersionKey = "native_version";
    private static final String staticVersionKey = "static_version";
    private static final String moduleIdKey = "module_id";
    private static final String moduleVersionKey = "module_version";
    private static final String statusKey = "status";
    private static final String attrsKey = "attrs";
    private static final String modulesKey = "modules";

    private static final String sdkEvent = "tech_mait_sdk";

    /**
     * These names are sent as the e field and tell the server which report a payload carries.
     */
    private static final String initEvent = "tech_mait_sdk_init";
    private static final String curConfigEvent = "tech_mait_sdk_cur_config";
    private static final String remoteDownloadEvent = "tech_mait_sdk_remote_download";
    private static final String remoteInstallEvent = "tech_mait_sdk_remote_install";
    private static final String loadEvent = "tech_mait_sdk_load";

    private static final String localInstallEvent = "tech_mait_sdk_local_install";

    private static final String moduleDownloadEvent = "tech_mait_sdk_module_download";
    private static final String moduleInstallEvent = "tech_mait_sdk_module_install";
    private static final String moduleCancelInstallEvent = "tech_mait_sdk_module_cancel_install";

    /**
     * Every report posts to this URL through getGoldenStatUrl.
     */
    private static final String goldenStatEndpoint = "https://portal.example/golden/stat";

    /**
     * These status values are written by the methods that derive status from a null check or a
     * boolean. Other methods pass the caller's install result through instead.
     */
    private static final int statusOk = 0;
    private static final int failedStatus = -1;

    /**
     * A new Gson is created on each call. If serialization throws, the attrs field is sent as an
     * empty string rather than the report being dropped.
     */
    private static String toJson(Object obj) {
        String json;
        try {
            Gson gson = new Gson();
            json = gson.toJson(obj);
        } catch (Exception e) {
            json = "";
        }
        return json;
    }

    private static Map<String, String> buildHeaders(int env) {
        Map<String, String> headers = new HashMap<>();
        // The body is declared as JSON, and the referer is the portal host returned by
        // getStarHost.
        headers.put("Content-Type", "application/json");
        headers.put("referer", getStarHost(env));
        return headers;
    }

    /**
     * Builds the fields common to every payload: tracker name, user agent, OS type and event name.
     * Mait.userAgent is read on each call.
     */
    private static Map<String, Object> buildBaseParams(String eventType, int env) {
        Map<String, Object> map = new HashMap<>();
        map.put(pnKey, getTrackerName(env));
        map.put(uaKey, Mait.userAgent);
        map.put(osTypeKey, "android");
        map.put(eventKey, eventType);
        return map;
    }

    /**
     * Ignores env and returns the same name every time. The two getters below do the same for the
     * host and the URL.
     */
    private static String getTrackerName(int env) {
        return trackerName;
    }

    private static String getStarHost(int env) {
        return starBaseUrl;
    }

    private static String getGoldenStatUrl(int env) {
        return goldenStatEndpoint;
    }

    /**
     * Joins the modules as id:version pairs separated by commas. For example, modules (3, "1.0")
     * and (7, "2.1") build "3:1.0,7:2.1,", and the trailing comma is cut to give "3:1.0,7:2.1". A
     * null config, a null module list or an empty list returns an empty string.
     */
    public static String modulesSummary(BundleConfig config) {
        String moduleStr = "";
        if (config != null && config.modules != null) {
            for (BundleConfig.Module module : config.modules) {
                moduleStr += module.id + ":" + module.version + ",";
            }
        }

        // This check guards the substring call: on an empty string, length() - 1 would be -1 and
        // substring would throw.
        if (!TextUtils.isEmpty(moduleStr)) {
            moduleStr = moduleStr.substring(0, moduleStr.length() - 1);
        }
        return moduleStr;
    }

    /**
     * 上报跟踪日志
     */
    public static void reportInit(String appId, String nativeVersion, int logTotalLevel,
                                  int env) {
        // attrs is serialized to a JSON string and then placed inside the outer map, so the server
        // receives JSON nested as a string value.
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(initEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        // Only level 1 sends anything, yet the maps above are built even when nothing is posted.
        if (logTotalLevel == 1) {
            // The null last argument passes no result callback, so the outcome of the post is not
            // observed here.
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportLocalInstall(String appId, String nativeVersion, BundleConfig oldConfig,
                                          BundleConfig curConfig, int installResult, int logTotalLevel,
                                          int env) {
        // 状态码 -100、-101 不上报
        if (installResult == -100 ||
                installResult == -101) {
            return;
        }

        // The version comes from curConfig when present and otherwise from oldConfig, and stays
        // empty when both are null. Unlike reportRemoteInstall, no module summary is included.
        String staticVersion = "";
        BundleConfig config = null;
        if (curConfig != null) {
            config = curConfig;
        } else if (oldConfig != null) {
            config = oldConfig;
        }
        if (config != null) {
            staticVersion = config.version;
        }

        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, staticVersion);
        // The raw install result is used as the status, so every code apart from the two skipped
        // ones reaches the server unchanged.
        attrsMap.put(statusKey, installResult);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(localInstallEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportRemoteDownload(String appId, String nativeVersion, BundleConfig config,
                                            int logTotalLevel, int env) {
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        attrsMap.put(staticVersionKey, staticVersion);
        // With a null config the summary is an empty string, not null.
        attrsMap.put(modulesKey, modulesSummary(config));
        // The status is 0 when a config was given and -1 when it is null. The starting -1 is
        // always replaced.
        int status = -1;
        if (config != null) {
            status = statusOk;
        } else {
            status = failedStatus;
        }
        attrsMap.put(statusKey, status);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(remoteDownloadEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportRemoteInstall(String appId, String nativeVersion,
                                           BundleConfig oldConfig, BundleConfig curConfig,
                                           int installResult, int logTotalLevel, int env) {
        // 状态码 -121 不上报
        if (installResult == -121) {
            return;
        }

        // 优先取新配置的版本，否则取旧配置的版本
        String staticVersion = "";
        BundleConfig config = null;
        if (curConfig != null) {
            config = curConfig;
        } else if (oldConfig != null) {
            config = oldConfig;
        }
        if (config != null) {
            staticVersion = config.version;
        }

        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, staticVersion);
        // The summary comes from whichever config was chosen above, so when curConfig is null it
        // lists the old config's modules.
        attrsMap.put(modulesKey, modulesSummary(config));
        attrsMap.put(statusKey, installResult);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(remoteInstallEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportCurConfig(String appId, String nativeVersion, BundleConfig config,
                                       int logTotalLevel, int env) {
        // Only the app, native and static versions are sent. A null config sends an empty static
        // version, and this report has no status field.
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        attrsMap.put(staticVersionKey, staticVersion);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(curConfigEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportLoad(String appId, String nativeVersion, BundleConfig config,
                                  String href, BundleConfig.Module loadedModule, int logTotalLevel, int env) {
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        attrsMap.put(staticVersionKey, staticVersion);
        // Without a loaded module the id is 0 and the version is empty. The status below depends
        // only on whether a module was given, not on href.
        long moduleId = 0;
        String moduleVersion = "";
        if (loadedModule != null) {
            moduleId = loadedModule.id;
            moduleVersion = loadedModule.version;
        }
        // moduleId is a long, so module ids go out as numbers while versions go out as strings.
        attrsMap.put(moduleIdKey, moduleId);
        attrsMap.put(moduleVersionKey, moduleVersion);
        int status = -1;
        if (loadedModule != null) {
            status = statusOk;
        } else {
            status = failedStatus;
        }
        attrsMap.put(statusKey, status);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(loadEvent, env);
        // href goes into the outer payload as url, next to attrs, rather than inside the
        // serialized attributes.
        data.put(urlKey, href);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportModuleInstall(String appId, String nativeVersion, BundleConfig config,
                                           BundleConfig.Module curModule, int installResult, int logTotalLevel,
                                           int env) {
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        // The static version comes from the given config alone, with no fallback, and a null
        // config gives an empty string.
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        attrsMap.put(staticVersionKey, staticVersion);
        long moduleId = 0;
        String moduleVersion = "";
        if (curModule != null) {
            moduleId = curModule.id;
            moduleVersion = curModule.version;
        }
        attrsMap.put(moduleIdKey, moduleId);
        attrsMap.put(moduleVersionKey, moduleVersion);
        // Unlike reportLoad, the status here is the caller's install result unchanged, not derived
        // from curModule.
        int status = installResult;
        attrsMap.put(statusKey, status);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(moduleInstallEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportModuleDownload(String appId, String nativeVersion,
                                            String otherVersion, BundleConfig.Module curModule,
                                            boolean isSuccess, int logTotalLevel, int env) {
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        // The caller's version string is stored directly as static_version, because no config is
        // passed to this method.
        attrsMap.put(staticVersionKey, otherVersion);
        long moduleId = 0;
        String moduleVersion = "";
        if (curModule != null) {
            moduleId = curModule.id;
            moduleVersion = curModule.version;
        }
        attrsMap.put(moduleIdKey, moduleId);
        attrsMap.put(moduleVersionKey, moduleVersion);
        // For example, isSuccess true gives 0 and false gives -1.
        int status = isSuccess ? statusOk : failedStatus;
        attrsMap.put(statusKey, status);
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(moduleDownloadEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }

    public static void reportModuleCancelInstall(String appId, String nativeVersion,
                                                 BundleConfig curConfig, BundleConfig.Module curModule,
                                                 int logTotalLevel, int env) {
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        String staticVersion = "";
        if (curConfig != null) {
            staticVersion = curConfig.version;
        }
        attrsMap.put(staticVersionKey, staticVersion);
        // A null module reports id 0 and an empty version, as the other module reports do.
        long moduleId = 0;
        String moduleVersion = "";
        if (curModule != null) {
            moduleId = curModule.id;
            moduleVersion = curModule.version;
        }
        attrsMap.put(moduleIdKey, moduleId);
        attrsMap.put(moduleVersionKey, moduleVersion);
        // No status field is added for cancelled installs.
        String attrsStr = toJson(attrsMap);

        Map<String, String> headers = buildHeaders(env);
        // params
        Map<String, Object> data = buildBaseParams(moduleCancelInstallEvent, env);
        data.put(attrsKey, attrsStr);

        // report
        String url = getGoldenStatUrl(env);
        // As in the other report methods, only level 1 posts.
        if (logTotalLevel == 1) {
            HttpRequester.post(url, headers, data, null);
        }
    }
}
