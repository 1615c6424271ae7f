/*
 * Supplies the instant order list view model for a store owner, returning the instance that
 * ViewModelProvider keeps in that owner's store.
 */
package com.didi.sdk.business.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel

class InstantOrderListViewModelCreator : OrderSelectorViewModelFactory.Creator {
    override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
        return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
    }
}
