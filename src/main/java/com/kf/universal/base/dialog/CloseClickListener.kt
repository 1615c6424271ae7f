package com.kf.universal.base.dialog

import android.view.View

/**
 * The guide's close button: dismisses it without choosing a pay mode.
 */
internal class CloseClickListener(private val dialog: WithoutCodeGuideDialog) : View.OnClickListener {
    /**
     * The clicked view is ignored; the dialog given at construction is dismissed.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
