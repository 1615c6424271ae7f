package com.didi.payment.sign.view.fortythreedacqvkid

import android.view.View

/**
 * Runs the dialog's cancel callback, if set, and then dismisses the dialog.
 */
internal class CancelClickListener(private val dialog: SignSuccessDialog) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // The callback runs before dismissal, so it still sees the dialog showing; dismissal
        // happens even when no callback is set.
        dialog.cancelCallback?.invoke()
        dialog.dismiss()
    }
}
