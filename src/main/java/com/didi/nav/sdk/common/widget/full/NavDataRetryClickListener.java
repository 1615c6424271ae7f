/*
 * Forwards a click on the data-retry widget to an optional caller-supplied listener, and keeps a
 * reference to the widget it was created for.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavDataRetryClickListener implements View.OnClickListener {

    final NavDataRetryWidget widget;
    final View.OnClickListener clickListener;

    NavDataRetryClickListener(NavDataRetryWidget widget, View.OnClickListener clickListener) {
        this.widget = widget;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
