/*
 * Holds the disable info for the time-fence intercept page and, while the selector is closed with
 * a future end time, counts down and clears that info at the end. setupWith loads the info from
 * fragment arguments and starts the timer; onCleared cancels it.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.orderselector.constants.OpenStatus
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.util.ServerTimeHelper
import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener
import com.didi.sdk.business.orderselector.view.instant_list.CountDownTimer
import com.didi.sdk.tools.utils.TimerCount

class TimeFenceInterceptViewModel: ViewModel() {

    internal val _pageInfo = MutableLiveData<OrderSelectorDisableInfo>()
    val pageInfo : LiveData<OrderSelectorDisableInfo> get() = _pageInfo

    private var _disallowTimer: TimerCount? = null

    private val _disallowTimeCountListener = object : CountDownListener() {
        override fun onTick(leftTime: Long) {
        }

        override fun onFinish() {
            // Null tells the observer that the selector is open again, so the fence goes
            _pageInfo.value = null
        }
    }

    internal fun setupWith(page: TimeFenceInterceptFragment) {
        // Missing arguments or a missing disallowInfo leave the live data untouched and start no
        // timer.
        page.arguments?.getParcelable<OrderSelectorDisableInfo>("disallowInfo")?.let {
            _pageInfo.value = it
            if (it.openStatus == OpenStatus.CLOSED.value) {
                it.headerInfo?.let { headerInfo ->
                    if (headerInfo.endTime <= 0) {
                        null
                    } else {
                        headerInfo
                    }
                }?.let { headerInfo ->
                    val endTimeForCD = headerInfo.endTime - ServerTimeHelper.currentTimeInSecond()
                    if (endTimeForCD > 0) {
                        startDisallowCountDown(endTimeForCD)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        stopDisallowCountDown()
        super.onCleared()
    }

    private fun startDisallowCountDown(timeLeftInSeconds: Long) {
        // Cancelling any previous timer first keeps a single countdown writing to the live data.
        stopDisallowCountDown()
        _disallowTimer = CountDownTimer(timeLeftInSeconds, _disallowTimeCountListener).apply {
            start()
        }
    }

    private fun stopDisallowCountDown() = _disallowTimer?.cancel()
}
