/*
 * Starts a session: stores the params and callback in GlobalState, then initializes ReportManager
 * and registers ActivityTracker with the params' application context.
 */
package com.didi.greatwall.frame.componentinit;

import com.didi.greatwall.frame.component.act.ActivityTracker;
import com.didi.greatwall.frame.component.global.GlobalState;
import com.didi.greatwall.frame.report.ReportManager;

public class ComponentStarter {
    public static void start(final ComponentParams params, final com.didi.greatwall.api.GreatWallCallback callback) {
        GlobalState.params = params;
        GlobalState.callback = callback;
        ReportManager.getInstance().init(params.getContext(), params);
        ActivityTracker.register(params.getContext());
    }

}
