package com.didi.sdk.business.orderselector.view

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.orderselector.constants.OrderTabType

/**
 * The view model of a tab's page, from OrderSelectorViewModelFactories; null for a tab that has none.
 */
class OrderSelectorViewModelFactory {

    interface Creator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.ViewTouchEventDispatcher
    }

    fun create(tab: OrderTabType, owner: ViewModelStoreOwner): OrderSelectorActivity.ViewTouchEventDispatcher? =
        OrderSelectorViewModelFactories()[tab]?.create(owner)
}
