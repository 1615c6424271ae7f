/*
 * Release build constants for com.meituan.android.walle: debug off, empty flavor and channel,
 * version code -1.
 */
package com.meituan.android.walle;

public final class WalleBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.meituan.android.walle";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final String CHANNEL = "";

  public static final int VERSION_CODE = -1;
}
