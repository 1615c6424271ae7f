/*
 * Shows the refresh result view's tips as soon as the spinner animation starts; nothing happens if
 * that view is null.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SpinnerAnimatorListener(private val refreshLayout: KfSmartRefreshLayout) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        refreshLayout.mRefreshResultView?.onShowTips()
    }
}
