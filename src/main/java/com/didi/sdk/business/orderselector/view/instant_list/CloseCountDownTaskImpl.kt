/*
 * Subclasses the view model's close-countdown task without adding behaviour, passing the
 * refresh-state live data, the optional timer and the completion callback straight to its
 * constructor.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.orderselector.model.AutoRefreshState

class CloseCountDownTaskImpl(
        val viewModel: InstantOrderListViewModel,
        closeRefreshStatus: MutableLiveData<AutoRefreshState>,
        timer: CountDownTimer?,
        callback: () -> Unit
) : InstantOrderListViewModel.StartCloseCountDownTask(closeRefreshStatus, timer, callback)
