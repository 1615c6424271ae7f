/*
 * Builds the navigation action from the order list to the time-fence page, carrying the disable
 * info.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo

/**
 * The order list's ways out in the navigation graph (what Safe Args would generate).
 */
class InstantOrderListFragmentDirections private constructor() {

    private class ActionToTimeFence(val disallowInfo: OrderSelectorDisableInfo) : NavDirections {
        override fun getActionId() = R.id.actionToTimeFence

        /**
         * The key must match the "disallowInfo" argument that the time-fence destination declares.
         */
        override fun getArguments() = Bundle().apply { putParcelable("disallowInfo", disallowInfo) }
    }

    companion object {
        fun actionToTimeFence(disallowInfo: OrderSelectorDisableInfo): NavDirections = ActionToTimeFence(disallowInfo)
    }
}
