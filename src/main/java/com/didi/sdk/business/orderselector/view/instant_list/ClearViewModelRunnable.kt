/*
 * Calls onCleared on the fragment's view model whenever this is run.
 */
package com.didi.sdk.business.orderselector.view.instant_list

class ClearViewModelRunnable(private val fragment: InstantOrderListFragment): Runnable {

    override fun run() {
        InstantOrderListFragment.viewModelOf(fragment).onCleared()
    }
}
