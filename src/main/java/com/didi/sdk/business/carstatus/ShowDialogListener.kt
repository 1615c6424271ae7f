/*
 * Listens to a two-button dialog. Each button opens its own URL from the response data, left_url
 * for cancel and right_url for submit, and then dismisses the dialog.
 */
package com.didi.sdk.business.carstatus

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.WebServiceProvider
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.KfDialogView
import com.didi.sdk.tools.utils.TextFormatter

/**
 * 有两个文案的dialog
 */
class ShowDialogListener(private val responseData : OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
                         , private val dialog : KfDialogView, private val context: Context?) : KfDialog.DialogListener {

    /**
     * 按钮点击
     */
    override fun cancel() {
        loadUrl(responseData.left_url)
        // The dialog is dismissed even when loadUrl opened nothing.
        dialog.dismiss()
    }

    override fun submit() {
        loadUrl(responseData.right_url)
        dialog.dismiss()
    }

    /**
     * Opens nothing when context is null or url is empty.
     */
    private fun loadUrl(url: String) {
        if (context != null && !TextFormatter.CharSequenceUtil.isEmpty(url)) {
            WebServiceProvider.getInstance().openUrl(context, url)
        }
    }
}
