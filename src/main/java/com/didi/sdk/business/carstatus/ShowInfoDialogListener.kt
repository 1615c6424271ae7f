/*
 * Listens to an info dialog whose only active button opens one URL from the response data and then
 * closes the dialog.
 */
package com.didi.sdk.business.carstatus

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.WebServiceProvider
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.KfDialogView
import com.didi.sdk.tools.utils.TextFormatter

class ShowInfoDialogListener(private val useRightUrl: Boolean, private val responseData: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                             private val context: Context?, private val dialog: KfDialogView) : KfDialog.DialogListener {

    /**
     * 按钮 第一个点击
     */
    override fun cancel() {
        // When useRightUrl is true, right_url is used; when it is false, left_url is used.
        val url = if (useRightUrl) responseData.right_url else responseData.left_url
        if (!TextFormatter.CharSequenceUtil.isEmpty(url) && context != null) {
            WebServiceProvider.getInstance().openUrl(context, url)
        }
        // The dialog is dismissed even when no URL was opened.
        dialog.dismiss()
    }

    /**
     * Submit is a no-op, so only cancel acts.
     */
    override fun submit() {}
}
