/*
 * Supplies a new InstantOrderWrapperFragment, the instant tab's page, on each create call.
 */
package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

class InstantOrderCreator : OrderSelectorFragmentFactory.Creator {
    override fun create() = InstantOrderWrapperFragment()
}
