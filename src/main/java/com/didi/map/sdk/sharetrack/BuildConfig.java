package com.didi.map.sdk.sharetrack;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.sdk.sharetrack";
    @Deprecated
    public static final String APPLICATION_ID = "com.didi.map.sdk.sharetrack";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean EXPERIMENTAL_ENABLED = false;
}
