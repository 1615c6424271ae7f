/*
 * Fixed build metadata as compile-time constants: a release build with debug off, an empty
 * channel, and version 1.0 with version code 1.
 */
package com.didi.map.sdk.fullscreen;

/**
 * 构建信息常量。
 */
public final class FullScreenConstants {
    public static final boolean debug = false;
    public static final String packageName = "com.didi.map.sdk.fullscreen";
    public static final String buildType = "release";
    public static final String channel = "";
    public static final String versionName = "1.0";
    public static final int versionCode = 1;
}
