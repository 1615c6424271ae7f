/*
 * Supplies business and branding values through the BusinessInfoProvider interface, registered by
 * annotation for lookup by that interface. Most getters return constants. Version, city, user id
 * and token are read live from services, the two theme colors are read from resources once and
 * kept, and the build signature string is assembled on first use and cached.
 */
package com.peltelin.driver.provider;

import com.didi.sdk.business.api.BusinessInfoProvider;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.tools.utils.TextFormatter;
import com.didi.sdk.tools.utils.info.AppVersionUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.util.DeviceUtil;

@ServiceProvider(value = BusinessInfoProvider.class)
public class BusinessInfoProviderImpl implements BusinessInfoProvider {
    @Override
    public boolean isAppActive() {
        return DriverApplication.getInstance().isActive();
    }

    @Override
    public String getDeviceBrand() {
        return SafeCollector.getBrand();
    }

    @Override
    public String getVersionName() {
        return AppVersionUtil.getVersionName(ContextProviderService.getInstance().getContext());
    }

    @Override
    public String getVersionCode() {
        // Appending an empty string turns the numeric version code into a String.
        return AppVersionUtil.getVersionCode(ContextProviderService.getInstance().getContext()) + "";
    }

    @Override
    public int getMainColor() {
        // A value of 0 means the color is not loaded yet, so a color resource whose value is 0
        // would be read again on every call.
        if (mainColor == 0) {
            mainColor = ContextProviderService.getInstance().getContext().getResources().getColor(R.color.main_color);
        }
        return mainColor;
    }

    @Override
    public int getFirstColor() {
        if (firstColor == 0) {
            firstColor = ContextProviderService.getInstance().getContext().getResources().getColor(R.color.first_color);
        }
        return firstColor;
    }

    @Override
    public String getCityId() {
        return LocationService.getInstance().getCityId();
    }

    @Override
    public String getUid() {
        return DriverInfoService.getInstance().getUid();
    }

    @Override
    public String getToken() {
        return DriverInfoService.getInstance().getToken();
    }


    @Override
    public String getUserAgent() {
        // Joins the fixed prefix from getUaPrefix with a device description that is read on each
        // call.
        return getUaPrefix() + DeviceUtil.getDeviceDesc(ContextProviderService.getInstance().getContext());
    }


    @Override
    public String getBuildSignature() {

        // Built once from the version name and code. Later calls return the cached text, and only
        // a null or empty cache is rebuilt.
        if (TextFormatter.isEmpty(cachedSignature)) {
            // The fixed suffix repeats the biz type, company id and message gate type that the
            // getters below return, so changing one of those getters leaves this text holding the
            // old value.
            this.cachedSignature = getVersionName() + "(" + this.getVersionCode()
                                   + ")-fortythree64-release-2023.06.12_22:09:41-bizType(60228)-appId(YOUR_APP_ID)-companyId(1184)-msgGateType(8066)-wxKey(YOUR_WX_APP_ID)";
        }
        return this.cachedSignature;
    }

    @Override
    public int getMsgGateType() {
        return 8066;
    }

    /**
     * Cache for getMainColor, where 0 means unset.
     */
    private int mainColor = 0;

    /**
     * Cache for getFirstColor, with the same rule that 0 means unset.
     */
    private int firstColor = 0;

    @Override
    public String getAppName() {
        return "晴川约车";
    }

    @Override
    public String getCompanyId() {
        return "1184";
    }

    @Override
    public int getAppIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public String getPlatformType() {
        return "5";
    }

    @Override
    public String getPrimaryColorHex() {
        return "#22B2F4";
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getSdkAppId() {
        return "";
    }

    @Override
    public String getBizType() {
        return "60228";
    }

    @Override
    public String getApiAppName() {
        return "";
    }

    @Override
    public String getChannelId() {
        return "2";
    }

    @Override
    public int getResourceId() {
        // Same number as getBizType, returned as an int.
        return 60228;
    }

    @Override
    public String getProductId() {
        return "10001";
    }

    @Override
    public String getDefaultHost() {
        return "";
    }

    @Override
    public String getSecondaryColorHex() {
        return "#00A0E9";
    }

    @Override
    public String getUaPrefix() {
        return "mvpdriver/Android";
    }

    /**
     * Null until getBuildSignature first runs.
     */
    private String cachedSignature = null;
}
