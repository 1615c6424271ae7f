package com.didi.sdk.business.api;

/**
 * The signed-in driver's details under the name the status relay uses; they come from
 * DriverInfoService.
 */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read anew on each call, so it follows whichever driver is signed in.
     */
    public String getPhone() {
        return DriverInfoService.getInstance().getPhone();
    }
}
