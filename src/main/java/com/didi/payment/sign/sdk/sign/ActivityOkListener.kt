package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.view.CommonDialog
import com.didi.payment.base.util.Navigation

/**
 * @brief dialog ok listener bound to an activity
 */
internal class ActivityOkListener(private val activity: FragmentActivity) : CommonDialog.OnOkListener {

    override fun onOk() {
        // Confirming the dialog ends the whole flow through Navigation rather than just
        // dismissing.
        Navigation.finishFlow(activity)
    }
}
