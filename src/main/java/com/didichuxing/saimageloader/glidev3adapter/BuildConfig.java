package com.didichuxing.saimageloader.glidev3adapter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didichuxing.saimageloader.glidev3adapter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.8";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.saimageloader.glidev3adapter";
}
