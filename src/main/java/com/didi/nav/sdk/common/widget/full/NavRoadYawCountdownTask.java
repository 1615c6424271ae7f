/*
 * One tick of the road-yaw view's one-second countdown. While countdownView exists, the tick
 * either shows the remaining seconds in the cancel text and posts the view's countdownRunnable
 * again, or dismisses the view once the count is negative.
 */
package com.didi.nav.sdk.common.widget.full;

import com.didi.nav.sdk.common.R;

import java.util.Locale;

class NavRoadYawCountdownTask implements Runnable {

    final NavRoadYawView roadYawView;

    NavRoadYawCountdownTask(NavRoadYawView view) {
        this.roadYawView = view;
    }

    @Override
    public void run() {
        if (roadYawView.countdownView != null) {
            // Starting from 3, the ticks show 3, 2, 1 and 0; the fifth tick sees -1 and calls
            // dismiss(true) without posting again, which ends the chain.
            if (roadYawView.countdownSeconds < 0) {
                roadYawView.dismiss(true);
            } else {
                // Locale.CHINA fixes the number formatting whatever the device locale is.
                roadYawView.cancelText.setText(String.format(Locale.CHINA,
                        roadYawView.getString(R.string.nav_roadyaw_cancel_text),
                        roadYawView.countdownSeconds));
                roadYawView.countdownView.postDelayed(roadYawView.countdownRunnable, 1000);
            }
        }
        // This runs even when countdownView is null, so every call lowers the shared count.
        roadYawView.countdownSeconds--;
    }
}
