/*
 * Handles the dialog result of an end-off intercept: both outcomes turn interception off, and
 * accepting also sets status 12 when the intercept type is 1.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateController
import com.didi.sdk.business.api.OnlineStateServiceProvider

class EndOffInterceptCallback(private val interceptData: OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {

    override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) {
        if (interceptData.type == 1) {
            OnlineStateController.getInstance().setOnlineStatus(OnlineStateServiceProvider.OnlineStatus.createStatus12())
        }
        // Runs on accept for every type, after any status change.
        CarStatusInterceptProcessor.setInterceptEnabled(false)
    }

    override fun onRefuse(dialogOrderId: String?, response: Any?, key: String?) {
        CarStatusInterceptProcessor.setInterceptEnabled(false)
    }
}
