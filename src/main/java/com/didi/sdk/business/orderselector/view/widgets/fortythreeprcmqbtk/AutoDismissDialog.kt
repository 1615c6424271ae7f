/*
 * Builds a bottom-style dialog that closes itself and shows a countdown on its cancel button.
 * Before the base class receives the DialogInfo, the constructor changes it: the header is hidden,
 * title and content are centred, and showTime is set to 6000. Each refresh override lets the base
 * class fill in the view first and then changes its text size, line spacing and margins.
 * refreshButtonStyle remembers the type-2 button and stores its label in the tag. On every timer
 * tick, onDismissTimerTick rebuilds that button's two-line text from the tag, so the button must
 * be styled before any tick can change it.
 */
package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.CharSequenceUtil

class AutoDismissDialog(dialogInfo: DialogInfo) : KfDialogFragment(
    dialogInfo.apply {
        showHeader = 0
        titleGravity = Gravity.CENTER_HORIZONTAL
        contentGravity = Gravity.CENTER_HORIZONTAL
        showTime = 6 * 1000
    }
) {
    private var cancelButton: TextView? = null

    override fun refreshTitleView(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val isShowTitle = super.refreshTitleView(title, highlightColor, titleGravity)
        titleView()?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimensionPixelSize(R.dimen._18_dp).toFloat())
            // The lineHeight setter exists only from API 28. Older devices instead get an extra
            // 3dp between lines through setLineSpacing, with the multiplier left at 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.lineHeight = it.resources.getDimensionPixelSize(R.dimen._25_dp)
            } else {
                it.setLineSpacing(it.resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
        }
        return isShowTitle
    }

    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val msgViewShown = super.refreshMsgView(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)
        msgView()?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimensionPixelSize(R.dimen._14_dp).toFloat())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.lineHeight = it.resources.getDimensionPixelSize(R.dimen._20_dp)
            } else {
                it.setLineSpacing(it.resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
            // The top margin is set only when the parent gives LinearLayout params. With any other
            // parent, the message keeps its default spacing. requestLayout is needed so the
            // changed margin is applied.
            it.layoutParams.let { layoutParam ->
                if (layoutParam is LinearLayout.LayoutParams) {
                    layoutParam.topMargin = it.resources.getDimensionPixelSize(R.dimen._8_dp)
                    it.requestLayout()
                }
            }
        }
        return msgViewShown
    }

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogButtonInfo) {
        super.refreshButtonStyle(button, buttonInfo)
        // Type 2 is the cancel button; its original label is kept in the tag for the countdown text
        if (buttonInfo.type == 2) {
            // Every tick reads this saved label back, so the countdown line is added to the
            // original text rather than piling onto the previous tick's text.
            button.tag = button.text
            cancelButton = button
            // The taller height and the two-line limit leave room for the label plus the countdown
            // line below it.
            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            // Posting defers RoundCornerRunnable to the button's UI message queue, so it runs
            // after this styling call returns.
            button.post(RoundCornerRunnable(button))
        }
    }

    // Does nothing until a type-2 button has been styled. For example, with the tag "Cancel" and
    // timeLeftInSecond 3, the text becomes "Cancel", a newline, and the countdown string filled
    // with "3". The first line is bolded and the second is sized to 12sp.
    override fun onDismissTimerTick(timeLeftInSecond: Int, timeShownInSecond: Int) {
        cancelButton?.let {
            it.setLineSpacing(FragmentUtils.dimenToFloat(R.dimen._2_dp), 1f)
            val text = it.tag as String
            val timeText = it.resources.getString(R.string.auto_dismiss_in_few_seconds, timeLeftInSecond.toString())
            val completeText = SpannableString("$text\n$timeText")
            CharSequenceUtil.boldTitle(completeText, text)
            CharSequenceUtil.formatText(
                completeText, timeText,
                FragmentUtils.dimenToFloat(R.dimen._12sp)
            )
            it.text = completeText
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
