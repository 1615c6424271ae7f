package com.didi.sdk.business.carstatus;

/**
 * Turns the intercept flag of the online-state service on and off around an intercept dialog.
 */
public final class CarStatusInterceptProcessor {

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private CarStatusInterceptProcessor() {
    }

    /**
     * Writes the one OnlineStatusManager's flag, which isFlagged reads back.
     */
    public static void setInterceptEnabled(boolean enabled) {
        OnlineStatusManager.getInstance().setInterceptEnabled(enabled);
    }
}
