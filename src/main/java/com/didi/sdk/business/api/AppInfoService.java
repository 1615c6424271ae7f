package com.didi.sdk.business.api;

import android.graphics.Color;

/**
 * The app's own facts that the business modules read: its theme colours.
 */
public class AppInfoService {

    private static final AppInfoService INSTANCE = new AppInfoService();

    /** The app's theme colour. */
    private static final String PRIMARY_COLOR = "#FF7F41";

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public String getPrimaryColorStr() {
        return PRIMARY_COLOR;
    }

    /** The colour of highlighted text, such as a dialog's main button. */
    public int getHiglightColor() {
        return Color.parseColor(PRIMARY_COLOR);
    }

    /** The app's theme colour as a colour int. */
    public int getThemeColor() {
        return Color.parseColor(PRIMARY_COLOR);
    }

    /** Whether this build is debuggable. */
    public boolean isDebug() {
        android.content.Context context = ContextProviderService.getInstance().getAppContext();
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
