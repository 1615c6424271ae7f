package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.orderselector.model.OrderSelectorSortType

/**
 * The sort types that an order list answer offers, and the one it used, into the sort info.
 */
internal class SortTypeCallbackImpl(private val viewModel: InstantOrderListViewModel) : InstantOrderRequestManager.SortTypeCallback {
    override fun onSortTypes(sortTypes: List<OrderSelectorSortType>, current: Int) {
        // The sort info must already hold a value; the !! throws otherwise.
        val info = viewModel._sortTypeInfo.value!!
        info.sortTypes = sortTypes.mapIndexed { index, type -> type.resolve(index) }
        // Null when no offered type has the value current.
        info.sortType = info.sortTypes.firstOrNull { it.value == current }
        info.needUpdateSortType = true
        // Setting the same object back still notifies the observers, so they see the new lists.
        viewModel._sortTypeInfo.value = info
    }
}
