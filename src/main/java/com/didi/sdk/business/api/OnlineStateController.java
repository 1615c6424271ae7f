package com.didi.sdk.business.api;

import com.didi.sdk.business.carstatus.OnlineStatusManager;

/**
 * The online-state service under the name the intercept callbacks use to set the status; it hands out the app's one implementation.
 */
public final class OnlineStateController {

    private OnlineStateController() {
    }

    /**
     * This is the same object that OnlineStateManager and OnlineStateService return, so all three
     * share one state.
     */
    public static OnlineStatusManager getInstance() {
        return OnlineStatusManager.getInstance();
    }
}
