/*
 * A RelativeLayout that runs every touch event through a GestureDetector before normal dispatch,
 * so that a double tap can be reported to a listener. The gesture listener holds the layout only
 * weakly and reads the layout's listener field on each double tap. When the detector reports an
 * event as handled, that event never reaches the children. Detaching from the window clears the
 * listener, so it has to be set again after the view is reattached.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import java.lang.ref.WeakReference

class DoubleClickRelativeLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    internal var mDoubleClickListener: OnDoubleClickListener? = null
    private val mGestureDetector: GestureDetector
    override fun onDetachedFromWindow() {
        setOnDoubleClickListener(null)
        super.onDetachedFromWindow()
    }

    fun setOnDoubleClickListener(l: OnDoubleClickListener?) {
        mDoubleClickListener = l
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The detector sees each event first; the base dispatch is skipped only when the detector
        // returns true.
        return if (mGestureDetector.onTouchEvent(ev)) true else super.dispatchTouchEvent(ev)
    }

    /**
     * Every cluster search returns this layout, whatever the current cluster or direction.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }

    interface OnDoubleClickListener {
        fun onDoubleClick(view: View?): Boolean
    }

    private class DoubleClickGestureListener(parent: DoubleClickRelativeLayout) : GestureDetector.SimpleOnGestureListener() {
        private val mParentRef: WeakReference<DoubleClickRelativeLayout>
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // If the layout has already been collected, the tap is still reported as handled.
            val parent = mParentRef.get() ?: return true
            // With no listener set, this returns false and the event goes on to normal dispatch.
            return parent.mDoubleClickListener != null && parent.mDoubleClickListener!!.onDoubleClick(parent)
        }

        init {
            mParentRef = WeakReference(parent)
        }
    }

    init {
        mGestureDetector = GestureDetector(context, DoubleClickGestureListener(this))
        isFocusable = true
        isClickable = true
        // The layout takes focus only when none of its descendants want it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
