/*
 * Forwards set-online-status responses observed from LiveData to the shared OnlineStateDispatcher.
 * Only non-null responses that arrive while the fragment is at least resumed are forwarded; the
 * rest are dropped.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.OnlineStateDispatcher
import com.didi.sdk.business.api.OnlineStateServiceProvider

internal class OnlineStatusObserver(private val fragment: InstantOrderListFragment) :
    Observer<OnlineStateServiceProvider.SetOnlineStatusResponse> {

    override fun onChanged(t: OnlineStateServiceProvider.SetOnlineStatusResponse?) {
        handleResponse(t)
    }

    private fun handleResponse(response: OnlineStateServiceProvider.SetOnlineStatusResponse?) {
        // Null values, which the observer type permits, are ignored.
        if (response != null && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            OnlineStateDispatcher.getInstance().dispatch(response)
        }
    }

}
