/*
 * Sends every click to the road-yaw view's own handleClick, without passing along the clicked
 * View.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavRoadYawClickListener implements View.OnClickListener {

    final NavRoadYawView roadYawView;

    NavRoadYawClickListener(NavRoadYawView view) {
        this.roadYawView = view;
    }

    @Override
    public void onClick(View v) {
        roadYawView.handleClick();
    }
}
