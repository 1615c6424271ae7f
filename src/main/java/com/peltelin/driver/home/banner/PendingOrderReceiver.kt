/*
 * Reloads the home banner when a running-order result broadcast arrives with result -1 or 0.
 */
package com.peltelin.driver.home.banner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 首页 - 进行中订单结果广播
 */
class PendingOrderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "action_running_order_result") {
            // A missing extra defaults to 0, which also triggers a reload.
            val result = intent.getIntExtra("param_running_order_result", 0)
            if (result == -1 || result == 0) {
                HomeBanner.reloadBanner()
            }
        }
    }
}
