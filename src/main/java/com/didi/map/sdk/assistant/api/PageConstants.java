/*
 * String identifiers for pages, held as public static constants that are compared against page
 * names.
 */
package com.didi.map.sdk.assistant.api;

/**
 * Has no instance members, so every value is read statically.
 */
public class PageConstants {
    public static final String mainPage = "main_page";
    public static final String selfDrivingReportPage = "self_driving_report";

    /**
     * 路线推荐页。
     */
    public static final String recPage = "rec_page";

    /**
     * 目的地建议页。
     */
    public static final String sugPage = "sug_page";

    /**
     * 行前设置页。
     */
    public static final String selfNavigationQuicksettings = "self_navigation_quicksettings";

    /**
     * 行程报告。
     */
    public static final String selfNavigationReport = "self_navigation_report";

    /**
     * 导航页。
     */
    public static final String naviPage = "navi_page";

    /**
     * 未指定页面。
     */
    public static final String nonePage = "none";
}
