/*
 * Launch callback that destroys a launch task's component once the launch ends, then reports the
 * outcome to the task's callback through the outer launcher.
 */
package com.didi.greatwall.frame.componentinit;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

class DestroyCallback implements ComponentLauncher.LaunchCallback {

    final ComponentLauncher.LaunchTask                                parent;
    final JSONObject                                                  extraParams;

    DestroyCallback(final ComponentLauncher.LaunchTask parent, final JSONObject extraParams) {
        this.parent = parent;
        this.extraParams = extraParams;
    }

    @Override
    public void onSuccess(final ComponentInitResponse value) {
        // On success the launcher is finished before the component is destroyed, and extraParams
        // are passed with the success; the error path skips finish.
        parent.outer.finish();
        parent.outer.logger.log(parent.component + " component destroy");
        parent.component.destroy();
        parent.outer.notifySuccess(parent.callback, extraParams);
    }

    @Override
    public void onError(final int errorType, final JSONObject errorMsg) {
        parent.outer.logger.log(parent.component + " component destroy");
        parent.component.destroy();
        parent.outer.notifyError(parent.callback, errorType, errorMsg);
    }
}
