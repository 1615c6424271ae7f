/*
 * Holds URL, path and file-name constants for fetching config, and builds the config URL from a
 * variant, an optional version and a release type. Every method here takes an env argument and
 * ignores it, so all environments get the same base URL and endpoints.
 */
package com.didi.mait.sdk.fortythreedacqvkid;

import android.text.TextUtils;

/**
 * 配置地址管理
 */
public class ConfigUrls {

    public static final String defaultConfigBaseUrl = "https://cdn.example/mait/config/";
    public static final String starBaseUrl = "https://portal.example";
    public static final String starHost = "https://portal.example";
    public static final String publicUrlsEndpoint = "https://portal.example/upload/getPublicUrls" +
            ".node";
    public static final String packagesDir = "packages";
    public static final String packagesPath = "packages";

    public static final String configNameFormat = "mait_%s_android%s.json";
    public static final String previewConfigFormat = "mait_%s_preview.json";
    public static final String stableConfigFormat = "mait_%s_android%s_stable.json";
    public static final String configBaseUrl = "https://cdn.example/mait/config/";
    public static final String uploadUrlsEndpoint = "https://portal.example/upload/getPublicUrls" +
            ".node";

    public static final String configFileName = "config.json";
    public static final String successSuffix = ".SUCCESS";
    public static final String maitTag = "mait";
    public static final String normalTag = "normal";
    public static final String previewTag = "preview";
    public static final String lazyTag = "lazy";
    public static final String maitPrefix = "mait";

    public static String getStarBaseUrl(int env) {
        return starBaseUrl;
    }

    public static String getPublicUrlsEndpoint(int env) {
        return publicUrlsEndpoint;
    }

    public static String getPackagesDir(int env) {
        return packagesPath;
    }


    // releaseType：2 为分阶段发布，3 为预览，其余为正式发布
    public static String buildConfigUrl(String variant, String staticVersionNumberStr, int releaseType,
                                        int env) {
        String url;
        String versionSuffix = "";
        // A null or empty version adds no suffix, so variant foo gives mait_foo_android.json,
        // while version 12 gives mait_foo_android_12.json.
        if (!TextUtils.isEmpty(staticVersionNumberStr)) {
            versionSuffix = "_" + staticVersionNumberStr;
        }

        // Java matches case labels by value, so default, though written first, only handles
        // release types other than 2 and 3.
        switch (releaseType) {
            // 正式发布
            default:
                String configName = String.format(configNameFormat, variant, versionSuffix);
                url = configBaseUrl + configName;
                break;
            // 分阶段发布
            case 2:
                String configStableName = String.format(stableConfigFormat, variant, versionSuffix);
                url = configBaseUrl + configStableName;
                break;
            // 预览
            case 3:
                // The preview name takes only the variant, so any version suffix is dropped:
                // variant foo gives mait_foo_preview.json.
                String configPreviewName = String.format(previewConfigFormat, variant);
                url = configBaseUrl + configPreviewName;
                break;
        }
        return url;
    }
}
