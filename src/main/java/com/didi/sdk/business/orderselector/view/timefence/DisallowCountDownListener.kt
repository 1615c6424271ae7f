/*
 * Countdown listener that ignores ticks and clears the view model's page info to null on finish.
 */
package com.didi.sdk.business.orderselector.view.timefence

import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener

class DisallowCountDownListener(private val viewModel: TimeFenceInterceptViewModel): CountDownListener() {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        viewModel._pageInfo.value = null
    }
}
