package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page. The app's web container is not here, so the page goes to the browser.
 */
public final class WebServiceProvider {

    private static final WebServiceProvider INSTANCE = new WebServiceProvider();

    public static WebServiceProvider getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity needs a new task to start the browser.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BusinessLogger.getInstance().log("WebServiceProvider | no page for " + url);
        }
    }
}
