package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A page's presenter: made with the page's context and arguments, it drives the view that the page
 * hands it.
 */
public class PresenterGroup<V> {

    protected final Context mContext;
    protected final Bundle mBundle;
    private V mView;

    /**
     * Both are fixed at creation; only the view can be set again later.
     */
    public PresenterGroup(Context context, Bundle bundle) {
        mContext = context;
        mBundle = bundle;
    }

    /** The page, or null before it is set. */
    public V getView() {
        return mView;
    }

    public void setView(V view) {
        mView = view;
    }
}
