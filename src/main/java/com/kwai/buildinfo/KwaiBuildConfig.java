/*
 * Compile-time build constants: release build type, debug off, version code 1, version name 1.0.
 */
package com.kwai.buildinfo;

public final class KwaiBuildConfig {
  public static final boolean DEBUG = false;

  public static final String CHANNEL = "";

  public static final String APPLICATION_ID = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final String BUILD_TYPE = "release";

  @Deprecated
  public static final String LEGACY_ID = "";
}
