/*
 * A SmartRefreshLayout that changes how an animation-only auto refresh finishes and how the header
 * springs back when a result-tips view is set. autoRefreshAnimationOnly sets a flag that makes the
 * next finishRefresh delay the real finish. When a RefreshResultView is set and wants showing, a
 * delayed spinner animation is replaced: the spinner snaps to the tips height, the tips are shown,
 * the spinner animates back to zero, and the tips are hidden. The remaining public methods are
 * short names for the base class finish calls.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.utils.UiThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class KfSmartRefreshLayout : SmartRefreshLayout {
    interface RefreshResultView {
        fun getHeight(): Int
        fun shouldShow(): Boolean
        fun onShowTips()
        fun onHideTips()
    }

    /**
     * Only autoRefreshAnimationOnly sets this flag, and the next finishRefresh clears it.
     */
    private var mAnimOnlyFlag = false
    internal var mRefreshResultView: RefreshResultView? = null


    fun setRefreshResultView(refreshResultView: RefreshResultView?) {
        mRefreshResultView = refreshResultView
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {

    }

    override fun autoRefreshAnimationOnly(): Boolean {
        mAnimOnlyFlag = true
        // The refresh starts at once when attached to a window and 400 ms later otherwise.
        return autoRefresh(if (mAttachedToWindow) 0 else 400, mReboundDuration, 1.15f, true)
    }

    override fun finishRefresh(delayed: Int, success: Boolean, noMoreData: Boolean?): RefreshLayout {
        if (!mAnimOnlyFlag) {
            return super.finishRefresh(delayed, success, noMoreData)
        }

        mAnimOnlyFlag = false
        // For example, with a floor duration of 300 and a rebound duration of 300, the base finish
        // runs 600 ms later while this returns at once.
        UiThreadUtil.postDelayed(Runnable { super.finishRefresh(delayed, success, noMoreData) }, (mFloorDuration + mReboundDuration).toLong())
        return this
    }

    override fun animSpinner(endSpinner: Int, startDelay: Int, interpolator: Interpolator, duration: Int): ValueAnimator? {

        if (mRefreshResultView == null) {
            return super.animSpinner(endSpinner, startDelay, interpolator, duration)
        }
        if (mRefreshResultView!!.shouldShow()) {
            // Animations that are not delayed keep the base behaviour even when the tips should
            // show.
            if (startDelay <= 0) {
                return super.animSpinner(endSpinner, startDelay, interpolator, duration)
            }
            // If the spinner already sits at endSpinner, nothing is animated, yet null is still
            // returned.
            if (mSpinner != endSpinner) {
                // Setting the duration to zero before cancelling makes the running rebound end at
                // once, and clearing the pending runnable stops it from starting later.
                if (reboundAnimator != null) {
                    reboundAnimator!!.duration = 0
                    reboundAnimator!!.cancel()
                    reboundAnimator = null
                }
                animationRunnable = null
                // The spinner is reset to 0 first, so the state checks below see the closed
                // position.
                mKernel.moveSpinner(0, false)
                if (mSpinner == 0
                        && mState != RefreshState.None
                        && !mState.isOpening
                        && !mState.isDragging) {
                    notifyStateChanged(RefreshState.None)
                } else if (mState != mViceState) {
                    setViceState(mState)
                }
                // Falls back to 40dp when the tips view has no height yet.
                val showHeight = mRefreshResultView!!.getHeight()
                // The spinner jumps to the tips height without animating.
                mKernel.moveSpinner(if (showHeight > 0) showHeight else resources.getDimensionPixelSize(R.dimen._40_dp), true)
                // The animation always runs to 0 after startDelay; the requested endSpinner is
                // ignored.
                val animator = super.animSpinner(0, startDelay, interpolator, duration)
                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // The tips are hidden only once the collapse animation has finished.
                        mRefreshResultView?.onHideTips()
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                if (mRefreshResultView != null) {
                    // The tips appear right away, before the startDelay of the collapse has
                    // passed.
                    mRefreshResultView!!.onShowTips()
                }
            }
            // Callers get no animator from this branch, even when a collapse animation is running.
            return null
        } else {
            // When the tips should not show, the requested delay is dropped.
            return super.animSpinner(endSpinner, 0, interpolator, duration)
        }
    }

    fun onRefreshSucceed() = finishRefresh(0, true, false)

    fun onRefreshFinished(success: Boolean) = finishRefresh(success)

    /** The refresh ends and there is no next page. */
    fun setNoMoreData() = finishRefreshWithNoMoreData()

    fun onLoadMoreSucceed() = finishLoadMore(true)

    fun onLoadMoreNoMore() = finishLoadMoreWithNoMoreData()

    fun onLoadMoreFinished(success: Boolean) = finishLoadMore(success)

    /**
     * Every cluster search returns this layout, whatever the current cluster or direction.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }
}
