/*
 * Returns true for every touch event, so the event counts as handled and the speed view's own
 * touch handling is skipped.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.MotionEvent;
import android.view.View;

class NavSpeedTouchListener implements View.OnTouchListener {

    final NavSpeedView navSpeedView;

    NavSpeedTouchListener(NavSpeedView navSpeedView) {
        this.navSpeedView = navSpeedView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //consume every touch event on this view
        return true;
    }
}
