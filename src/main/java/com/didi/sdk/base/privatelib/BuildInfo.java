/*
 * Compile-time build constants for this package: the build type, a debug flag set to false,
 * version and channel names, and an unknown-version sentinel.
 */
package com.didi.sdk.base.privatelib;

public final class BuildInfo {

    public static final String PACKAGE_NAME = "com.didi.sdk.base.privatelib";

    public static final int UNKNOWN_VERSION = -1;

    public static final String VERSION_NAME = "";

    public static final String CHANNEL_NAME = "";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

}
