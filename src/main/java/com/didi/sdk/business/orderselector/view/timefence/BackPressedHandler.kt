/*
 * Finishes the hosting activity on back press while enabled, instead of leaving only the
 * time-fence fragment.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.activity.OnBackPressedCallback

class BackPressedHandler(private val fragment: TimeFenceInterceptFragment, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        fragment.activity?.finish()
    }
}
