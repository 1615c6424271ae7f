package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Shows tags left to right in rows, starting a new row where a tag would pass the width. The
 * adapter makes and fills one view per tag.
 */
open class TagFlowLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ViewGroup(context, attrs, defStyleAttr) {

    interface ITagFlowAdapter {
        fun onBind(itemView: View, tag: ITag)
        fun onCreateView(parent: ViewGroup): View
    }

    private val gap = (6 * resources.displayMetrics.density).toInt()
    private var tagAdapter: ITagFlowAdapter? = null

    fun setAdapter(adapter: ITagFlowAdapter) {
        tagAdapter = adapter
    }

    /** Shows the tags in place of those shown before. */
    fun setTags(tags: List<ITag>?) {
        // Old views go even when no adapter is set, which leaves the layout empty.
        removeAllViews()
        val adapter = tagAdapter ?: return
        // Each view is added before onBind, so it already has its parent when bound. A null list
        // shows nothing.
        tags?.forEach { tag -> adapter.onCreateView(this).also { addView(it) }.let { adapter.onBind(it, tag) } }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // An unbounded width never wraps, so all tags go on one row.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
            else MeasureSpec.getSize(widthMeasureSpec)
        val (usedWidth, height) = place(width, false)
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        place(r - l, true)
    }

    /** Goes through the rows (laying the children out if asked); gives the widest row's and the total height. */
    private fun place(width: Int, layout: Boolean): Pair<Int, Int> {
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // A tag wider than the row still takes a row's start alone, since wrapping needs x
            // past paddingLeft.
            if (x > paddingLeft && x + child.measuredWidth > width - paddingRight) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            if (layout) child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            widest = max(widest, x + child.measuredWidth)
            x += child.measuredWidth + gap
            rowHeight = max(rowHeight, child.measuredHeight)
        }
        // The width counts no trailing gap. The height is the rows with one gap between each: rows
        // 20 and 30 high with a gap of 6 give 56, plus padding.
        return widest + paddingRight to y + rowHeight + paddingBottom
    }
}
