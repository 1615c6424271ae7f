package com.didi.sdk.business.api;

import com.peltelin.driver.R;

/**
 * Handles the server's answers that concern the app itself rather than one request.
 */
public final class DriverServiceManager {

    private static final DriverServiceManager INSTANCE = new DriverServiceManager();

    public static DriverServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The server refused this version of the app (13004): the driver is told to update it.
     */
    public void handleErrorCode() {
        // Uses the app context, so no activity is needed. The text is the car_status_version_low
        // string.
        ToastService.getInstance().showToast(ContextProviderService.getInstance().getAppContext()
                .getString(R.string.car_status_version_low));
    }
}
