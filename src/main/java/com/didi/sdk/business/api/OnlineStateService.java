package com.didi.sdk.business.api;

import com.didi.sdk.business.carstatus.OnlineStatusManager;

/**
 * The online-state service that the home screen uses; it hands out the app's one implementation.
 */
public final class OnlineStateService {

    private OnlineStateService() {
    }

    /**
     * Returns the shared OnlineStatusManager, not a new one. No state is kept here.
     */
    public static OnlineStatusManager getInstance() {
        return OnlineStatusManager.getInstance();
    }
}
