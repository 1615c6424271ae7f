package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.orderselector.constants.OrderTabType

// Maps each tab type to the creator of its view model
internal object OrderSelectorViewModelFactories: () -> Map<OrderTabType, OrderSelectorViewModelFactory.Creator> {
    /**
     * Tab types absent from this map get no view model, and the activity skips their touch
     * dispatcher.
     */
    override fun invoke(): Map<OrderTabType, OrderSelectorViewModelFactory.Creator> = mapOf(
        OrderTabType.HH_SELECTOR to InstantOrderListViewModelCreator()
    )
}
