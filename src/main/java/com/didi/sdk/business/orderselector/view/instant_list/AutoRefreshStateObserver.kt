/*
 * Drives the auto-refresh widget in the instant order list from AutoRefreshState updates, picking
 * one of three displays by the numeric status. Each branch finds the widget again through the
 * fragment's view, and requireView throws otherwise, so updates must only arrive while that view
 * exists.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.view.widgets.AutoRefreshCountDownView

internal class AutoRefreshStateObserver(private val fragment: InstantOrderListFragment) : Observer<AutoRefreshState> {
    override fun onChanged(newState: AutoRefreshState) {
        // Only statuses 1 and 2 keep the widget visible, as a loading display or as a countdown of
        // durationInSecond with desc. Any other value, such as 0, hides the widget and clears it.
        when (newState.status) {
            1 -> {
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.VISIBLE
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).showLoading()
            }
            2 -> {
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.VISIBLE
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView)
                    .showAutoRefreshCountDown(newState.durationInSecond, newState.desc)
            }
            else -> {
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).visibility = View.GONE
                fragment.requireView().findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView).clear()
            }
        }
    }
}
