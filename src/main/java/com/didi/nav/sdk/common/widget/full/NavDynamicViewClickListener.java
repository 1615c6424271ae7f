/*
 * Handles clicks for a dynamic view: it first tells the view it was clicked, then passes the same
 * click to an optional wrapped listener.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavDynamicViewClickListener implements View.OnClickListener {

    final NavDynamicView view;
    final View.OnClickListener clickListener;

    NavDynamicViewClickListener(NavDynamicView view, View.OnClickListener clickListener) {
        this.view = view;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The view is notified before the wrapped listener runs, and it is notified even when no
        // listener was given.
        view.notifyClicked();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
