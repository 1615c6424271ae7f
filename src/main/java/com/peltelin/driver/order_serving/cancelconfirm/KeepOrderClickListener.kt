/*
 * Handles the keep-order button: it logs the same input-filled flag under its event id, then
 * closes the page without cancelling anything.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.view.View
import com.didi.sdk.tools.utils.CharSequenceUtil
import com.peltelin.driver.util.AppEventTracker

class KeepOrderClickListener(private val fragment: CancelConfirmFragment, private val eventId: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppEventTracker.trackToggle(!CharSequenceUtil.isEmpty(fragment.inputView.text), eventId)
        fragment.finishView()
    }
}
