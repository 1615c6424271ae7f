/*
 * Drives the auto-refresh countdown display: unless the close flag is set, each tick writes status
 * 2 and the remaining seconds into the view model's auto-refresh state. On finish it either
 * restarts the countdown or calls refreshRetry(true).
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import kotlin.math.ceil

internal class AutoRefreshTimeCountListener(val viewModel: InstantOrderListViewModel) : BaseCountDownListener() {

    private var isPreparingToClose = false

    override fun updatePreparingCloseFlag(flag: Boolean) {
        isPreparingToClose = flag
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!isPreparingToClose) {
            viewModel.autoRefreshStatus.value!!.status = 2
            // Rounds up, so 1500 ms left shows 2 seconds and 1 ms shows 1.
            viewModel.autoRefreshStatus.value!!.durationInSecond = ceil(millisUntilFinished * 1.0 / 1000).toLong()
            // The object was changed in place, so it is set again to make LiveData notify
            // observers.
            viewModel.autoRefreshStatus.value = viewModel.autoRefreshStatus.value
        }
    }

    override fun onFinish() {
        // Restart the countdown only while the page is at least started and no request is running
        val state = viewModel.lifecycleOwner?.lifecycle?.currentState
        if (state != null && state.isAtLeast(Lifecycle.State.STARTED) && !viewModel.requestManager.isRequesting()) {
            viewModel.restartCountDown()
        } else {
            viewModel.refreshRetry(true)
        }
    }
}
