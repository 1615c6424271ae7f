/*
 * Counts down a dialog's display time, reporting remaining and elapsed seconds to the fragment on
 * each tick and passing it the total seconds when finished.
 */
package com.didi.sdk.business.view.dialog.fragment

import com.didi.sdk.tools.utils.LocalCountDownTimer

internal class DismissCountDownTimer(
    private val showDuration: Long,
    millisInFuture: Long,
    countDownInterval: Long,
    private val fragment: AbsDialogFragment
) : LocalCountDownTimer(millisInFuture, countDownInterval) {
    /**
     * 总显示时长(s)
     */
    val showDurationInSecond = showDuration / 1000

    override fun onTick(millisUntilFinished: Long) {
        // 剩余时间(s)
        val lastSecond = millisUntilFinished / 1000

        // For example, showDuration 5000 with 2400 ms left gives lastSecond 2 and shownSecond 3.
        if (lastSecond > 0) {
            // 已显示时间 = 总时长 - 剩余时间
            val shownSecond = showDurationInSecond - lastSecond
            fragment.updateCountdown(lastSecond.toInt(), shownSecond.toInt())
        } else {
            // With under one second left, the timer finishes at once instead of waiting for the
            // final callback.
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        fragment.onCountdownFinished(showDurationInSecond)
    }
}
