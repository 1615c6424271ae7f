/*
 * When run, refreshes the hot-map data only if the view model is still pending.
 */
package com.peltelin.driver.home

internal class DelayedCheck(
    private val viewModel: HomeViewModel
) : Runnable {

    override fun run() {
        if (viewModel.isPending()) {
            viewModel.refresh(HomeRepository.FLAG_HOT_MAP)
        }
    }
}
