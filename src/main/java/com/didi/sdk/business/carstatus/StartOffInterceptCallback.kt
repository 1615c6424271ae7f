/*
 * On accept, clears the controller's intercept flag after a start-off intercept dialog; refuse is
 * not overridden here.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateController

class StartOffInterceptCallback : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {
    override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateController.getInstance().clearInterceptFlag()
    }
}
