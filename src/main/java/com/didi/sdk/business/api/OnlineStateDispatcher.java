package com.didi.sdk.business.api;

import com.didi.sdk.business.carstatus.OnlineStatusManager;

/**
 * Hands a set-online answer that a business page got (a start-off intercept) to the online status
 * manager, which shows its intercept or notice dialog.
 */
public class OnlineStateDispatcher {

    private static final OnlineStateDispatcher INSTANCE = new OnlineStateDispatcher();

    public static OnlineStateDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(OnlineStateServiceProvider.SetOnlineStatusResponse response) {
        OnlineStatusManager manager = OnlineStatusManager.getInstance();
        // ErrorCallback is an inner class, so it is built on the same manager and carries the same
        // response that is shown.
        manager.showError(true, response, manager.new ErrorCallback(response));
    }
}
