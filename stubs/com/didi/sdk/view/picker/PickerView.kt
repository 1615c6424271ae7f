// Stand-in of the vendor's picker SDK (com.didi.sdk.view.picker): one column, each item a line; a tap picks it.
package com.didi.sdk.view.picker

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class PickerView(context: Context, val column: PickerColumn<*>) : LinearLayout(context) {

    var pickedIndex = 0
        private set

    init {
        orientation = VERTICAL
        column.items.forEachIndexed { index, item ->
            addView(TextView(context).apply {
                text = item.getData()
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { setPickedIndex(index) }
            })
        }
        setPickedIndex(0)
    }

    fun setPickedIndex(index: Int) {
        if (index !in column.items.indices) return
        pickedIndex = index
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTypeface(null, if (i == index) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(if (i == index) Color.BLACK else Color.GRAY)
            }
        }
    }
}
