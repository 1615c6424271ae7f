package com.didi.sdk.business.orderselector.view.instant_list

/**
 * Leads a grabbed order's serving answer back to the list's view model.
 */
interface GrabSucceedCallback {
    /**
     * Implementers supply the list's view model, which receives the grab result.
     */
    val viewModel: InstantOrderListViewModel
}
