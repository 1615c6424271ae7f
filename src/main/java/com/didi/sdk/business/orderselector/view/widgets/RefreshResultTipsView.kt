package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.didi.sdk.tools.widgets.KfTextView

/**
 * The line that tells a refresh's result ("N orders found"); it shows while the refresh layout
 * closes and hides after.
 */
class RefreshResultTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KfTextView(context, attrs), KfSmartRefreshLayout.RefreshResultView {

    /**
     * The line only asks to show when it has text to tell.
     */
    override fun shouldShow() = !text.isNullOrEmpty()

    override fun onShowTips() {
        visibility = View.VISIBLE
    }

    override fun onHideTips() {
        // GONE, so the line takes no room once hidden.
        visibility = View.GONE
    }
}
