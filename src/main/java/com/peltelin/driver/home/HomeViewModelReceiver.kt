/*
 * Broadcast receiver that refreshes the home data for three actions. A payment broadcast that
 * carries an order id and a paid status also plays the pay_successed sound.
 */
package com.peltelin.driver.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.TTService
import com.peltelin.driver.R
import com.peltelin.driver.util.StringUtils

class HomeViewModelReceiver internal constructor(private val viewModel: HomeViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Intents without an action are ignored, as are actions not listed below.
        val action = intent.action ?: return
        when (action) {
            com.didi.sdk.business.broadorder.BroadOrderConstants.ACTION_BROAD_ORDER -> {
                viewModel.refreshHomeData()
            }
            "action.get.dayinfo" -> {
                viewModel.refreshHomeData()
            }
            "ACTION_GET_PAYMENT" -> {
                viewModel.refreshHomeData()

                // The refresh runs before this check, so a payment broadcast with no order id
                // still refreshes but plays nothing.
                if (StringUtils.isEmpty(intent.getStringExtra("params_oid"))) {
                    return
                }
                if (intent.getIntExtra("params_pay_status", -1) == 1) {
                    TTService.getInstance().play(R.raw.pay_successed, 3)
                }
            }
        }
    }

}
