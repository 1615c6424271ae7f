/*
 * Routes a KfDialog's two button clicks through the matching button info. When that info is
 * present, the optional callback is notified and the button's url is opened. The dialog is
 * dismissed in every case.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PageRouter
import com.didi.sdk.business.view.dialog.BaseDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.CharSequenceUtil

class AlertDialogListener internal constructor(
    private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
    private val listener: DialogServiceProvider.DialogCallback<Any?>?,
    private val activity: Activity,
    private val dialog: BaseDialog,
    private val submitButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?
) : KfDialog.DialogListener {
    override fun cancel() {
        // With a null cancelButtonInfo, onCancel is never called and no page opens, but the dialog
        // still closes below.
        cancelButtonInfo?.let {
            listener?.onCancel(null,null,null)
            // An empty url means the click only notifies the callback; otherwise the page opens
            // after the callback has run.
            if (!CharSequenceUtil.isEmpty(it.url)) {
                PageRouter.getInstance().openUrl(activity, it.url)
            }
        }
        dialog.dismiss()
    }

    override fun submit() {
        submitButtonInfo?.let {
            // All three arguments are null, so the callback learns only which button was pressed.
            listener?.onSubmit(null,null,null)
            if (!CharSequenceUtil.isEmpty(it.url)) {
                PageRouter.getInstance().openUrl(activity, it.url)
            }
        }
        dialog.dismiss()
    }
}
