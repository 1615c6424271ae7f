/*
 * Relays a launch outcome to a GreatWallCallback: success finishes the launcher and notifies
 * success with no extra params.
 */
package com.didi.greatwall.frame.componentinit;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

class InitCallbackForwarder implements ComponentLauncher.LaunchCallback {
    final ComponentLauncher                                         parent;
    final com.didi.greatwall.api.GreatWallCallback                  component;

    InitCallbackForwarder(final ComponentLauncher parent, final com.didi.greatwall.api.GreatWallCallback component) {
        this.parent = parent;
        this.component = component;
    }

    @Override
    public void onSuccess(final ComponentInitResponse response) {
        parent.finish();
        parent.notifySuccess(component, null);
    }

    @Override
    public void onError(final int errorType, final JSONObject errorMsg) {
        // Errors go straight to the callback, so the launcher is neither finished nor routed
        // through notifyError.
        component.onError(errorType, errorMsg);
    }
}
