package com.didi.sdk.tools.utils

import android.os.CountDownTimer
import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener

/**
 * A countdown on the main thread that tells its listener each tick and the end.
 */
open class TimerCount(millisInFuture: Long, countDownInterval: Long, private val listener: CountDownListener?) :
    CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * A null listener leaves the countdown running with no effect; ticks come on the thread that
     * created the timer, which needs a looper.
     */
    override fun onTick(millisUntilFinished: Long) {
        listener?.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener?.onFinish()
    }
}
