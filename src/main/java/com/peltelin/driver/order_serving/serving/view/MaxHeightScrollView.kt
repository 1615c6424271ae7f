package com.peltelin.driver.order_serving.serving.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.peltelin.driver.R

/**
 * ScrollView whose measured height is capped at [maxH] when it is positive.
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attributes, defStyleAttr) {
    var maxH = 0
    fun setMaxHeight(height: Int) {
        maxH = height
    }

    init {
        context.obtainStyledAttributes(
            attributes, R.styleable.MaxHeightScrollView
        ).apply {
            // Without the attribute, the value set before inflation stays. The typed array must be
            // recycled after reading.
            maxH = getLayoutDimension(R.styleable.MaxHeightScrollView_scrollMaxHeight, maxH)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxH > 0) {
            // AT_MOST lets content shorter than maxH wrap, while taller content is cut to maxH and
            // scrolls; e.g. maxH 600 with 900 px of content measures 600.
            heightSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
