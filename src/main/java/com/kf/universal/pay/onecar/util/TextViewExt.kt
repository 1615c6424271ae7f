package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * Shows [text] when it is not empty (after [block], which may take the text over by returning true) and
 * returns true; else shows [default], or hides the view when there is none, and returns false.
 */
fun TextView.setText(text: String?, default: String? = null, block: ((TextView, String) -> Boolean)? = null): Boolean {
    if (!text.isNullOrEmpty()) {
        visibility = View.VISIBLE
        // With a null block, or one returning false, this line sets the text. True means block
        // showed it itself.
        if (block?.invoke(this, text) != true) setText(text)
        return true
    }
    visibility = if (default == null) View.GONE else View.VISIBLE
    setText(default)
    return false
}
