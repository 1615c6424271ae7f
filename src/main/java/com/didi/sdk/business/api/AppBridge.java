package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The app's own actions that business modules call: show a message to the driver.
 */
public class AppBridge {

    private static final AppBridge INSTANCE = new AppBridge();

    public static AppBridge getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used; the message goes through ToastService alone.
     */
    public void show(Context context, String msg) {
        ToastService.getInstance().showToast(msg);
    }
}
