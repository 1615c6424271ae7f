/*
 * Holds fixed build constants for this package: a release build with debugging off.
 */
package com.didi.casper.core;

public final class CasperBuildConfig {
    public static final String packageName = "com.didi.casper.core";

    public static final String buildType = "release";

    public static final boolean debug = false;
}
