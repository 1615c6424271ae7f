package com.didi.payment.sign.view.fortythreedacqvkid

import android.view.View

/**
 * Passes the dialog data's content to the confirm callback and dismisses the dialog;
 * does nothing when there is no content.
 */
internal class ConfirmClickListener(private val dialog: SignSuccessDialog) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        val content = dialog.data?.content
        // Without content the dialog stays open and the confirm callback is never called.
        if (content != null) {
            dialog.confirmCallback?.invoke(content)
            dialog.dismiss()
        }
    }
}
