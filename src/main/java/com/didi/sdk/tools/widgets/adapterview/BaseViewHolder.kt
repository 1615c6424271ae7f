package com.didi.sdk.tools.widgets.adapterview

import android.view.View

/**
 * Holds one row's views: found once in onCreateView, filled in bindTo.
 */
abstract class BaseViewHolder<T>(val root: View) {

    /**
     * BaseAdapter calls this once per holder, before the first bindTo.
     */
    open fun onCreateView(view: View?) {}

    abstract fun bindTo(data: T?)
}
