/*
 * Closes the road-yaw view on click by calling dismiss(false); the countdown, when it runs out,
 * passes true instead.
 */
package com.didi.nav.sdk.common.widget.full;

import android.view.View;

class NavRoadYawDismissListener implements View.OnClickListener {

    final NavRoadYawView roadYawView;

    NavRoadYawDismissListener(NavRoadYawView view) {
        roadYawView = view;
    }

    @Override
    public void onClick(View v) {
        roadYawView.dismiss(false);
    }
}
