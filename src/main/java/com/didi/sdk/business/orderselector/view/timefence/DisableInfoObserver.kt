/*
 * Routes disable-info updates to the time-fence fragment. A non-null value is shown, while a null
 * value dismisses the fence.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo

class DisableInfoObserver(private val fragment: TimeFenceInterceptFragment): Observer<OrderSelectorDisableInfo?> {
    override fun onChanged(disableInfo: OrderSelectorDisableInfo?) {
        handleDisableInfo(disableInfo)
    }

    fun handleDisableInfo(disableInfo: OrderSelectorDisableInfo?) {
        disableInfo?.let { info -> fragment.showDisableInfo(info) } ?: fragment.dismissFence()
    }
}
