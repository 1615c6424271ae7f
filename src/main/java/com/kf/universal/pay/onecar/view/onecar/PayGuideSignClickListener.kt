/*
 * Forwards clicks on the sign-guide bubble to the bubble's close callback; nothing happens when
 * that callback is null.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View

/**
 * 签约引导气泡点击监听
 */
internal class PayGuideSignClickListener(val bubbleView : PayGuideSignBubbleView) : View.OnClickListener {

    override fun onClick(v: View?) {
        bubbleView.mCloseListener?.invoke()
    }

}
