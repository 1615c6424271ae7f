/*
 * Checks for stale orders when the app becomes active again; any other foreground state is only
 * logged. The check runs one second later on the UI thread. First, a serving order that allows
 * cancellation but is not actively serving is cancelled. Only if no such serving order exists, a
 * broad order still marked as showing is cancelled when its page is not on the top activity.
 */
package com.didi.sdk.business.broadorder

import android.app.Activity
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.BroadOrderPageHelper
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.tools.utils.UiThreadHandler

class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {
    override fun onForegroundStateChanged(foregroundState: Int) {
        if (foregroundState == AppStateServiceProvider.STATE_ACTIVE) {
            BusinessLogger.getInstance().info(TAG, "onAppStatChanged to ACTIVE")
            // 1秒后检查服务中订单与播单页面的状态
            UiThreadHandler.postDelayed({
                val servingService = OrderServingService.getInstance()
                val servingInfo = servingService.orderCache.servingInfo
                // All three conditions must hold to cancel serving; a null servingInfo goes
                // straight to the broad-order branch.
                if (servingInfo != null && servingInfo.isCancelAllowed && !servingService.isServingActive) {
                    servingService.orderServingController
                            .cancelServing(servingInfo.orderId)
                } else {
                    val broadOrderManager = BroadOrderManager.getInstance()
                    if (broadOrderManager.isShowing) {
                        // The top activity is cast to Activity, so a null top activity throws
                        // inside the delayed task.
                        if (!BroadOrderPageHelper.getInstance().isPageShowing(ContextProviderService.getInstance().topActivity as Activity)) {
                            broadOrderManager.cancelBroadOrder(broadOrderManager.orderCache.orderId)
                        }
                    }
                }
            }, 1000)
        } else {
            BusinessLogger.getInstance().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }
}
