/*
 * Fixed build constants for the location report module: channel, build type, business and service
 * tags, package name, debug flag and version numbers.
 */
package com.didi.sdk.business.location_report;

/**
 * Build constants of this module.
 */
public final class BuildInfo {

	/**
	 * channel and channelName hold the same value.
	 */
	public static final String channel = "hh";

	public static final String channelName = "hh";

	public static final String buildType = "release"; // 打包类型

	public static final String bizTag = "hhArmAll";

	public static final String bizTagShort = "armAll";

	public static final String serviceTag = "kf";

	public static final String packageName = "com.didi.sdk.business.location_report";

	public static final boolean debug = false;

	public static final int version = 1;

	public static final String sdkVersion = "1.0";

}
