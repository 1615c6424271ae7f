/*
 * Sends performance indicators for a named app and bundle through EngineTracker. Each report
 * method builds a fresh TrackInfo and a fresh EngineTracker per call, so no state is kept between
 * reports. Three methods send predefined indicators for config update, bundle download and bundle
 * unzip. The last lets the caller name the indicator and the page.
 */
package com.didi.mait.sdk.fortythreefxyjs;

import com.didi.crossplatform.track.EngineTracker;
import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackInfo;

public class CrossPlatformTracker {
    private static TrackInfo createTrackModel(
            String appName,
            String bundleName
    ) {
        TrackInfo model = new TrackInfo();
        // The engine name is fixed, so only appName and bundleName vary between reports.
        model.engine = "Hummer";
        model.appName = appName;
        model.bundleName = bundleName;
        return model;
    }

    public static void reportUpdateConfig(String appName, String bundleName, boolean success, int code, long costTime) {
        EngineTracker reporter = new EngineTracker(createTrackModel(appName, bundleName));
        // The int code is sent as its decimal string, so -1 becomes "-1".
        reporter.track(EngineItem.CommonIndicator.UPDATE_CONFIG, success, String.valueOf(code), costTime);
    }

    public static void reportDownloadBundle(String appName, String bundleName, boolean success, int code, long costTime) {
        EngineTracker reporter = new EngineTracker(createTrackModel(appName, bundleName));
        reporter.track(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, success, String.valueOf(code), costTime);
    }

    public static void reportUnzipBundle(String appName, String bundleName, boolean success, int code, long costTime) {
        EngineTracker reporter = new EngineTracker(createTrackModel(appName, bundleName));
        reporter.track(EngineItem.CommonIndicator.UNZIP_BUNDLE, success, String.valueOf(code), costTime);

    }

    public static void reportCustomEvent(String appName, String bundleName,
                                         String eventItem,
                                         String page,
                                         boolean success, int code, long costTime
    ) {
        // Unlike the other methods, this fills the EngineItem by hand so that a caller-supplied
        // indicator and page can be sent.
        EngineItem engineItem = new EngineItem();
        engineItem.indicator = eventItem;
        engineItem.page = page;
        engineItem.success = success;
        engineItem.costTime = costTime;
        engineItem.code = String.valueOf(code);
        EngineTracker reporter = new EngineTracker(createTrackModel(appName, bundleName));
        reporter.track(engineItem);
    }
}
