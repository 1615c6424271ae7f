/*
 * Forwards clicks on the road-net view to an optional wrapped listener; when the listener is null,
 * the click is dropped.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavRoadNetClickListener implements View.OnClickListener {

    final NavRoadNetView view;
    final View.OnClickListener clickListener;

    NavRoadNetClickListener(NavRoadNetView view, View.OnClickListener clickListener) {
        this.view = view;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
