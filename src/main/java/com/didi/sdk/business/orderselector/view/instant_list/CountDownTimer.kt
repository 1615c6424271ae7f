/*
 * Wraps TimerCount so the duration is given in seconds and it ticks once per second; restart
 * cancels and then starts the timer again.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.tools.utils.TimerCount

class CountDownTimer(durationInSecond: Long, listener: CountDownListener?) :
        TimerCount(durationInSecond * 1000, 1 * 1000, listener) {

    fun restart() {
        cancel()
        start()
    }
}
