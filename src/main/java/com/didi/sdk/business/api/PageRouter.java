package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page that a url names (a web page or an app link) from an activity.
 */
public final class PageRouter {

    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(Activity activity, String url) {
        try {
            // When no app handles the url, the exception is logged and swallowed, so the caller
            // gets no signal.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            BusinessLogger.getInstance().log("PageRouter | no page for " + url);
        }
    }
}
