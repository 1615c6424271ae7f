package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.orderselector.constants.OrderTabType

// Maps each tab type to the creator of its fragment
internal object OrderSelectorFragmentFactories: () -> Map<OrderTabType, OrderSelectorFragmentFactory.Creator> {
    /**
     * Tab types absent from this map get no fragment creator.
     */
    override fun invoke(): Map<OrderTabType, OrderSelectorFragmentFactory.Creator> = mapOf(
        OrderTabType.HH_SELECTOR to InstantOrderCreator()
    )
}
