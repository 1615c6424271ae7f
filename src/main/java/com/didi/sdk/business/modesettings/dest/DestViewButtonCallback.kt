/*
 * Handles dialog button clicks for a DestView: type 2 clears its remind flag, type 3 dismisses its
 * dialog if one exists, and other types are ignored.
 */
package com.didi.sdk.business.modesettings.dest

import com.didi.sdk.business.api.DialogServiceProvider

class DestViewButtonCallback(private val destView: DestView) : DialogServiceProvider.ButtonClickCallback {

    override fun onClick(buttonType: Int, schemeType: Int, key: String?) {
        when (buttonType) {
            2 ->{
                DestView.updateRemindFlag(destView, false)
            }
            3 ->{
                DestView.getDialogFragment(destView)?.dismiss()
            }
        }
    }
}
