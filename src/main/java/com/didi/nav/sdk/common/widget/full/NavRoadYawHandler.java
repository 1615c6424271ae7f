/*
 * A Handler bound to a Looper the caller chooses and tied to a road-yaw view; messages go through
 * the standard Handler dispatch.
 */
package com.didi.nav.sdk.common.widget.full;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NavRoadYawHandler extends Handler {

    final NavRoadYawView roadYawView;

    NavRoadYawHandler(NavRoadYawView view, Looper looper) {
        // The Looper passed in decides which thread runs this handler's messages and posted
        // callbacks.
        super(looper);
        this.roadYawView = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
