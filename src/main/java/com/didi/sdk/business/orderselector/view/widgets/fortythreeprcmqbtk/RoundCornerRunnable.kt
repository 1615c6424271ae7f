/*
 * Makes a TextView's GradientDrawable background pill-shaped by setting its corner radius to half
 * the measured height; for example, 40px tall gives a 20px radius.
 */
package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

class RoundCornerRunnable internal constructor(val textView: TextView) : Runnable {
    override fun run() {
        val drawable = textView.background
        if (drawable is GradientDrawable) {
            val halfHeight = textView.measuredHeight shr 1
            drawable.cornerRadius = halfHeight.toFloat()
            textView.background = drawable
        }
    }
}
