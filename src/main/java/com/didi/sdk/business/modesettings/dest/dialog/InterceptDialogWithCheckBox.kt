/*
 * Builds a bottom-style dialog whose stock message text is always hidden and whose caller fills in
 * the content once the view exists. When the view is created the dialog passes itself to the
 * registered callback. The callback must therefore be set before the dialog is shown. The button
 * group's top margin follows whether a message view is reported as shown.
 */
package com.didi.sdk.business.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogInfo) : KfDialogFragment(dialogInfo) {

    /**
     * Read in onViewCreatedImpl, so using the dialog without setting it throws on view creation.
     */
    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack


    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)

    }


    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitcallback.onViewInit(this)
    }
    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        // Hides the message view whatever content arrives.
        msgView()?.visibility = View.GONE
        return false
    }
    override fun refreshButtonViews(

        button: List<DialogInfo.DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        (buttonGroup()?.layoutParams as? LinearLayout.LayoutParams)?.run {
            // 34dp from resources when a message is shown, else flush with the content above.
            topMargin = if (msgViewShown) resources.getDimensionPixelSize(R.dimen._34_dp) else 0
            // Reassigning the params makes the layout pick up the new margin.
            buttonGroup()?.layoutParams = this
        }
    }

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitcallback = callback

    }
}
