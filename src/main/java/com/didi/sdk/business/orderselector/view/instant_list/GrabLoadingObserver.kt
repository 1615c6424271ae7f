/*
 * Turns grab-loading state changes into showing or dismissing the fragment's loading dialog. The
 * dialog reference lives on the fragment, so repeated loading states reuse one dialog.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.model.GrabLoadingState
import com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk.OrderGrabLoadingDialog

internal class GrabLoadingObserver(private val fragment: InstantOrderListFragment) : Observer<GrabLoadingState> {
    override fun onChanged(newState: GrabLoadingState) {
        if (newState.isLoading) {
            val showing = fragment.grabLoadingDialog?.let {
                it.isAdded && !it.isRemoving
            } ?: false
            // A dialog that is still attached and not being removed counts as showing, so no
            // second one opens.
            if (showing) return
            // A missing dispatch type falls back to 0.
            fragment.grabLoadingDialog = OrderGrabLoadingDialog.show(fragment.childFragmentManager, newState.orderDispatchType ?: 0)
        } else {
            fragment.grabLoadingDialog?.let {
                if (it.isAdded && !it.isRemoving) {
                    it.dismissAllowingStateLoss()
                    fragment.grabLoadingDialog = null
                }
            }
        }
    }
}
