package com.didi.sdk.business.api;

/**
 * Sets the driver's state code after an online-status answer; the code is the one that
 * RequestCodeService holds.
 */
public final class OnlineStatusCodeController {

    private static final OnlineStatusCodeController INSTANCE = new OnlineStatusCodeController();

    public static OnlineStatusCodeController getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the same code as OrderStateManager.setState, so whichever call comes last wins.
     */
    public void setStatusCode(int statusCode) {
        RequestCodeService.getInstance().setRequestCode(statusCode);
    }
}
