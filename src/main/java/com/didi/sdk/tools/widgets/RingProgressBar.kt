/*
 * Draws a progress ring: a grey full circle, with an orange arc over it that starts at the top.
 * Each setter stores its value and invalidates the view, so onDraw redraws the ring.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as progress goes from 0 to its max.
 */
class RingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mMax = 100
    private var mProgress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val oval = RectF()

    fun setmMax(max: Int) {
        mMax = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        mProgress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The oval is inset by half the stroke width, since the stroke is centred on the oval's
        // edge and would otherwise be cut off at the bounds.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#E5E5E5")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FF7F41")
        // At -90 degrees the arc starts at the top. For example, progress 25 of max 100 sweeps 90
        // degrees. A max below 1 is treated as 1.
        canvas.drawArc(oval, -90f, 360f * mProgress / mMax.coerceAtLeast(1), false, paint)
    }
}
