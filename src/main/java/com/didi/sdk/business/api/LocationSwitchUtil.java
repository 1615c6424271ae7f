package com.didi.sdk.business.api;

import android.provider.Settings;

/**
 * The device's location switch.
 */
public final class LocationSwitchUtil {
    private static final LocationSwitchUtil INSTANCE = new LocationSwitchUtil();

    public static LocationSwitchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * One of Settings.Secure.LOCATION_MODE_*; off when the setting can't be read.
     */
    public int getLocationMode() {
        // The default is returned when the setting is missing or not a number, so callers see that
        // as off.
        return Settings.Secure.getInt(ContextProviderService.getInstance().getAppContext().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
    }
}
