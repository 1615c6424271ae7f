/*
 * Handles a KfDialog through its cancel action only. If cancel button info exists, it reports
 * onSubmit to the callback and opens the button's url when non-empty, then dismisses the dialog.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PageRouter
import com.didi.sdk.business.view.dialog.BaseDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.CharSequenceUtil

class SystemInterceptDialogListener internal constructor(
    private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
    private val listener: DialogServiceProvider.DialogCallback<Any?>?,
    private val activity: Activity,
    private val dialog: BaseDialog
) : KfDialog.DialogListener {
    override fun cancel() {
        cancelButtonInfo?.let {
            listener?.onSubmit(null,null,null)
            if (!CharSequenceUtil.isEmpty(it.url)) {
                PageRouter.getInstance().openUrl(activity, it.url)
            }
        }
        // This runs even when cancelButtonInfo is null, so a cancel click always closes the
        // dialog.
        dialog.dismiss()
    }

    override fun submit() {

    }
}
