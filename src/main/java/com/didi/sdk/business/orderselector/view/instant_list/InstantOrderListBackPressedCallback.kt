/*
 * Handles back presses while enabled by finishing the fragment's activity. Does nothing if the
 * fragment is detached.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.activity.OnBackPressedCallback

class InstantOrderListBackPressedCallback internal constructor(
    private val fragment: InstantOrderListFragment,
    enable: Boolean
) : OnBackPressedCallback(enable) {
    override fun handleOnBackPressed() {
        fragment.activity?.finish()
    }
}
