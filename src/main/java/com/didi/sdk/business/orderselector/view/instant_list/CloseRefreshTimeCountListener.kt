/*
 * On each countdown tick, this listener publishes the shared auto-refresh state with refresh type
 * 2 and the remaining whole seconds. When the countdown finishes, it cancels the task's
 * auto-refresh timer and then runs the callback.
 */
package com.didi.sdk.business.orderselector.view.instant_list


class CloseRefreshTimeCountListener(
        private val task: InstantOrderListViewModel.StartCloseCountDownTask,
        private val callback: () -> Unit
) : CountDownListener() {

    override fun onTick(millisUntilFinished: Long) {

        task.callbackFun?.invoke(true)

        task.closeRefreshStatus.apply {
            // The live data must already hold a state, or this line throws.
            val autoRefreshState = this.value!!
            autoRefreshState.refreshType = 2
            // Rounds up, so 1500 ms left becomes 2 seconds.
            val seconds = Math.ceil(millisUntilFinished * 1.0 / 1000)
            autoRefreshState.durationInSecond = seconds.toLong()
            autoRefreshState.requestScene = this@CloseRefreshTimeCountListener.getRequestScene()
            value = autoRefreshState
        }
    }

    override fun onFinish() {
        task.autoRefreshTimer?.cancel()
        callback()
    }
}
