package com.didi.sdk.business.api;

/**
 * Sets the driver's state code after a set-online answer; the code is the one that
 * RequestCodeService holds.
 */
public final class OrderStateManager {

    private static final OrderStateManager INSTANCE = new OrderStateManager();

    public static OrderStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shares RequestCodeService with OnlineStatusCodeController, so either call replaces the code
     * the other one set.
     */
    public void setState(int state) {
        RequestCodeService.getInstance().setRequestCode(state);
    }
}
