package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.view.widgets.AutoRefreshCountDownView

class AutoRefreshStateObserver(private val fragment: InstantOrderListFragment):Observer <AutoRefreshState>{
    override fun onChanged(autoRefreshState: AutoRefreshState?) {
        handleAutoRefreshState(autoRefreshState)
    }

    private fun handleAutoRefreshState(autoRefreshState: AutoRefreshState?){
        // A null state throws here. Only status 2 shows the countdown, and other statuses do not
        // hide a view that is already visible.
        if(autoRefreshState!!.status == 2) {
            fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.VISIBLE
            fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).showAutoRefreshCountDown(autoRefreshState.duration, autoRefreshState.tip)
        }
    }
}
