/*
 * Forwards a tap to the view's priceExplainCallback with the fixed title and text; nothing happens
 * while it is null.
 */
package com.kf.universal.pay.onecar.view

import android.view.View

internal class PriceExplainClickListener(
        private val view: ExplainView,
        private val title: String,
        private val text: String) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        view.priceExplainCallback?.invoke(title, text)
    }
}
