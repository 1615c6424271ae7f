/*
 * Release build constants for com.lorretro.libdynamic: debug off, version code 999, version name
 * 1.0.
 */
package com.lorretro.libdynamic;

public final class LibBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lorretro.libdynamic";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 999;

  public static final String VERSION_NAME = "1.0";
}
