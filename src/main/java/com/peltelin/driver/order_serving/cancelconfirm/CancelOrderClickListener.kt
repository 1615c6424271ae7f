/*
 * Handles the cancel button: it logs whether the fragment's input field holds text under the given
 * event id, then asks the presenter to cancel the fragment's order.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.view.View
import com.didi.sdk.tools.utils.CharSequenceUtil
import com.peltelin.driver.util.AppEventTracker

class CancelOrderClickListener(private val fragment: CancelConfirmFragment, private val eventId: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppEventTracker.trackToggle(!CharSequenceUtil.isEmpty(fragment.inputView.text), eventId)

        fragment.presenter.cancelOrder(fragment.orderId)
    }
}
