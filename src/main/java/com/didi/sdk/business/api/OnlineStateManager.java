package com.didi.sdk.business.api;

import com.didi.sdk.business.carstatus.OnlineStatusManager;

/**
 * The online-state service under the name the status relay uses; it hands out the app's one implementation.
 */
public final class OnlineStateManager {

    private OnlineStateManager() {
    }

    /**
     * Returns the shared OnlineStatusManager, not a new one. No state is kept here.
     */
    public static OnlineStatusManager getInstance() {
        return OnlineStatusManager.getInstance();
    }
}
