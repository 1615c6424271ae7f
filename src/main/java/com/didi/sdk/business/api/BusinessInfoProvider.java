/*
 * The host app implements this contract so the SDK can read its version, colours, identity and
 * network values without depending on the app. AppInfoService loads one implementation and reads
 * values from it.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * The host app's own facts (version, colours, ids, user agent); its implementation is found
 * through the service loader.
 */
@ServiceProviderInterface
public interface BusinessInfoProvider {

    boolean isAppActive();

    String getDeviceBrand();

    String getVersionName();

    String getVersionCode();

    int getMainColor();

    int getFirstColor();

    String getCityId();

    String getUid();

    String getToken();

    String getUserAgent();

    String getBuildSignature();

    int getMsgGateType();

    String getAppName();

    String getCompanyId();

    int getAppIcon();

    String getPlatformType();

    /**
     * AppInfoService.getThemeColor passes this to Color.parseColor, so it must be a colour string
     * such as #RRGGBB.
     */
    String getPrimaryColorHex();

    String getAppId();

    String getSdkAppId();

    /**
     * AppInfoService.getBizType parses this with Integer.valueOf, so anything other than a decimal
     * integer throws NumberFormatException there.
     */
    String getBizType();

    String getApiAppName();

    String getChannelId();

    int getResourceId();

    String getProductId();

    String getDefaultHost();

    String getSecondaryColorHex();

    String getUaPrefix();
}
