/*
 * Forwards a double tap to the layout's mDoubleClickListener, reporting the tap as unhandled
 * (false) when no listener is set.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleClickGestureListener(private val layout: DoubleClickRelativeLayout) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        return layout.mDoubleClickListener?.onDoubleClick(layout) ?: false
    }
}
