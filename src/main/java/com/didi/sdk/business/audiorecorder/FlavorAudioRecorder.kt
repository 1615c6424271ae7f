/*
 * Attaches the driver safety guard icon to an activity's decor view and detaches it again. Attach
 * adds a full-size FloatDragLayout, limited vertically to activeRegion, and puts a
 * DriverSafetyGuardView inside it as a drag child. Detach finds that layout by
 * float_drag_layout_id, removes it and clears listeners on the safety_center_view child. Pass the
 * same layoutChangeListener instance to both calls, or detach cannot remove it.
 */
package com.didi.sdk.business.audiorecorder

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.didi.sdk.business.audiorecorder.guardview.DriverSafetyGuardView
import com.didi.sdk.business.audiorecorder.guardview.GuardIconAttachHelper
import com.didi.sdk.business.audiorecorder.guardview.GuardIconLocUpdateCallback
import com.didi.sdk.tools.utils.ScreenUtil
import com.ride.sdk.safetyguard.api.FloatDragLayout

class FlavorAudioRecorder {
    companion object {
        const val RECORD_BUSINESS_ALIAS = "peltelin"
        /**
         * Divisor that gives the screen's horizontal midpoint.
         */
        private const val DOUBLE = 2f

        @JvmStatic
        fun performOnAttachGuardIcon(
            activity: Activity, decor: FrameLayout,
            activeRegion: Rect, initLocLeft: Int, initLocTop: Int,
            layoutChangeListener: GuardIconAttachHelper.GuardIconLayoutChangeListener,
            callback: GuardIconLocUpdateCallback
        ) {
            val context: Context = activity

            // 新增拖拽布局
            val layout = FloatDragLayout(context).apply { id = R.id.float_drag_layout_id }
            val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                topMargin = activeRegion.top
                // Leaves the strip below activeRegion.bottom outside the drag area; a decor 2000px
                // tall with a region bottom of 1800 gives 200.
                bottomMargin = decor.measuredHeight - activeRegion.bottom

                // decor 尚未测量时，等到绘制前再计算底部边距
                if (decor.measuredHeight <= 0) {
                    decor.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself so it runs only once; returning false
                            // cancels this draw pass, so the next one uses the corrected margin.
                            decor.viewTreeObserver.removeOnPreDrawListener(this)
                            bottomMargin = decor.measuredHeight - activeRegion.bottom
                            // These params are already set on layout, so the new margin only takes
                            // effect after requestLayout.
                            layout.requestLayout()
                            return false
                        }
                    })
                }
            }
            decor.addView(layout, params)

            val view = DriverSafetyGuardView(context).apply {
                id = R.id.safety_center_view
                addOnLayoutChangeListener(layoutChangeListener) }
            val params1 = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = initLocTop

                // 按初始位置在屏幕左半边还是右半边决定贴边方向
                view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // On a 1080px-wide screen, initLocLeft 300 is below 540, so the icon docks
                        // left with title direction 1; a value of 600 docks it right with
                        // direction 2. Only the side is chosen here; no left margin is set.
                        if (initLocLeft < ScreenUtil.getScreenWidth() / DOUBLE) {
                            gravity = Gravity.LEFT
                            view.changeTitleDirection(1)
                        } else {
                            gravity = Gravity.RIGHT
                            view.changeTitleDirection(2)
                        }
                        // Runs once, like the decor listener; returning false skips the first draw
                        // until gravity is applied.
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                        return false
                    }
                })
            }

            layout.addDragView(view, params1)
        }

        @JvmStatic
        fun performOnDetachGuardIcon(decor: ViewGroup, layoutChangeListener: GuardIconAttachHelper.GuardIconLayoutChangeListener) {
            // 移除拖拽布局
            val layout: ViewGroup? = decor.findViewById(R.id.float_drag_layout_id)
            // Does nothing if attach never ran or detach has already removed the layout.
            if (layout != null) {
                decor.removeView(layout)

                // The removed layout still holds its children, so the guard icon is found here to
                // clear its click listener and the layout listener added at attach.
                for (i in 0 until layout.childCount) {
                    val guardIcon = layout.getChildAt(i)
                    when (guardIcon?.id) {
                        R.id.safety_center_view -> {
                            guardIcon.setOnClickListener(null)
                            guardIcon?.removeOnLayoutChangeListener(layoutChangeListener)
                        }
                    }
                }
            }
        }
    }
}
