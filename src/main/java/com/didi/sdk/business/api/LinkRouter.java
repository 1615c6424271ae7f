package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Routes a banner's or message's link; links are opened as UrlRouter opens them.
 */
public class LinkRouter {

    private static final LinkRouter INSTANCE = new LinkRouter();

    public static LinkRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns whatever UrlRouter returns for the link. No routing of its own is done here.
     */
    public boolean open(Context context, String link) {
        return UrlRouter.getInstance().open(context, link);
    }
}
