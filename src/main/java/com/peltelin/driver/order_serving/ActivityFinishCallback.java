/*
 * Dialog callback that closes the given order-serving activity on any dialog action, ignoring the
 * action name, source and parameters it receives.
 */
package com.peltelin.driver.order_serving;

import com.didi.sdk.business.api.DialogServiceProvider;

class ActivityFinishCallback extends DialogServiceProvider.DialogCallback<Object> {

    final OrderServingActivity activity;

    ActivityFinishCallback(OrderServingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(String action, Object source, String params) {
        activity.finish();
    }

}
