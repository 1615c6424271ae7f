package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's own facts that the business modules read: its theme colours.
 */
public class AppInfoService {

    /**
     * Made when the class is first used, so the service loader lookup for BusinessInfoProvider
     * happens then, not at app start.
     */
    private static final AppInfoService INSTANCE = new AppInfoService();

    /** The app's facts, as the app's BusinessInfoProvider supplies them. */
    private final BusinessInfoProvider mBusinessInfo = ServiceLoader.load(BusinessInfoProvider.class).get();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public String getPrimaryColorStr() {
        return mBusinessInfo.getPrimaryColorHex();
    }

    /** The colour of highlighted text, such as a dialog's main button. */
    public int getHiglightColor() {
        return mBusinessInfo.getMainColor();
    }

    /** The app's theme colour as a colour int. */
    public int getThemeColor() {
        // parseColor throws IllegalArgumentException on a malformed or unknown colour string;
        // "#FF0000" gives 0xFFFF0000.
        return android.graphics.Color.parseColor(getPrimaryColorStr());
    }

    /** Whether this build is debuggable. */
    public boolean isDebug() {
        android.content.Context context = ContextProviderService.getInstance().getAppContext();
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The installed app's version name, as the app's BusinessInfoProvider supplies it. */
    public String getVersionName() {
        return mBusinessInfo.getVersionName();
    }

    /** The app's business type, as the app's BusinessInfoProvider supplies it. */
    public Integer getBizType() {
        // Integer.valueOf throws NumberFormatException unless the biz type is a decimal number,
        // including for null or ""; "3" gives 3.
        return Integer.valueOf(mBusinessInfo.getBizType());
    }
}
