/*
 * Acts as a function value taking a SignSucDialogResponse and shows a sign-success reward dialog
 * for it. The page string is attached to every tracking event.
 */
package com.didi.payment.sign.utils

import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.view.dialog.SignSucRewardDialog
import com.didi.zxing.scan.util.ActivityCompatUtils

class SignSucRewardAction(private val activity: FragmentActivity, private val page: String) :
    (SignSucDialogResponse) -> Unit {

    override fun invoke(response: SignSucDialogResponse) {
        // Skips everything for a destroyed activity, so no dialog is shown and no events are sent.
        if (!ActivityCompatUtils.isDestroyed(activity)) {
            val dialog = SignSucRewardDialog()
            dialog.setRewardInfo(response.rewardInfo)
            // A link click opens the link and logs a click event.
            dialog.setOnLinkClick {
                SignTracker.openLink(activity, it)
                SignTracker.trackEvent(activity, "kf_free_code_succ_popup_ck", page)
            }
            dialog.setOnCloseClick {
                SignTracker.trackEvent(activity, "kf_free_code_succ_popup_close_ck", page)
            }
            dialog.show(activity.supportFragmentManager, "SignSucRewardDialog")
            // Sent right after show(), so it records each time the dialog is shown.
            SignTracker.trackEvent(activity, "kf_free_code_succ_popup_sw", page)
        }
    }
}
