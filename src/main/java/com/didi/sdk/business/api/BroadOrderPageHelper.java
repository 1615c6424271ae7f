/*
 * Opens the broad-order page and tells whether an activity is that page and still open. It is a
 * stateless singleton, so callers need not use the page class directly.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.broadorder.view.BroadOrderActivity;

/**
 * Opens the broad-order page and tells whether an activity is that page.
 */
public class BroadOrderPageHelper {

    private static final BroadOrderPageHelper INSTANCE = new BroadOrderPageHelper();

    public static BroadOrderPageHelper getInstance() {
        return INSTANCE;
    }

    public boolean isPageShowing(Activity activity) {
        // A page that is finishing counts as not showing.
        return activity instanceof BroadOrderActivity && !activity.isFinishing();
    }

    public void showPage(Context context) {
        BroadOrderActivity.actionStart(context);
    }
}
