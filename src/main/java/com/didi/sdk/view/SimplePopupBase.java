package com.didi.sdk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A popup that shows the layout {@link #getLayout()} names; the subclass binds it in
 * {@link #initView()} through {@link #mRootView}.
 */
public abstract class SimplePopupBase extends DialogFragment {
    protected View mRootView;

    protected abstract int getLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container, as onCreateView returns it unattached. mRootView
        // is set before initView reads it.
        mRootView = inflater.inflate(getLayout(), container, false);
        initView();
        return mRootView;
    }
}
