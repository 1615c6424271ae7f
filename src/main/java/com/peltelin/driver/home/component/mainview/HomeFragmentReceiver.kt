/*
 * Asks the fragment's view model to reload whenever an order state change broadcast arrives.
 */
package com.peltelin.driver.home.component.mainview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.broadorder.BroadOrderConstants

class HomeFragmentReceiver(private val fragment: HomeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, even if the receiver is registered for it.
        if (intent.action == BroadOrderConstants.ORDER_STATE_CHANGE) {
            fragment.viewModel.refresh()
        }
    }
}
