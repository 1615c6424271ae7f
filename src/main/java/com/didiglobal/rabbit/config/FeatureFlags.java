/*
 * Switches for blocked hosts, tracking and reporting, with DEFAULT supplying the fallback values.
 */
package com.didiglobal.rabbit.config;

import java.util.List;

/**
 * 功能开关
 */
public interface FeatureFlags {
    /**
     * 暂时屏蔽上报:xxxx.xxx,xx.xx.
     */
    List<String> getBlockedHosts();

    /**
     * Tracker 埋点开关
     */
    boolean isTrackingEnabled();

    /**
     * Report 开关
     */
    boolean isReportEnabled();

    FeatureFlags DEFAULT = new DefaultFeatureFlags();
}
