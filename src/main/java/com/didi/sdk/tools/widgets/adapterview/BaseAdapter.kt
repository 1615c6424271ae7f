/*
 * Adapts its own copy of a list for AdapterView lists. getView makes a holder only for a row view
 * that has none, keeps it in the view's tag, and rebinds it to each position's item.
 */
package com.didi.sdk.tools.widgets.adapterview

import android.view.View
import android.view.ViewGroup

/**
 * A list adapter over a list of T; each row's view keeps its holder.
 */
abstract class BaseAdapter<T> : android.widget.BaseAdapter() {

    private val items = ArrayList<T>()

    fun setData(data: List<T>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    abstract fun createViewHolder(position: Int, parent: ViewGroup?): BaseViewHolder<T>

    override fun getCount() = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // When convertView is null, or its tag is not a holder, a new holder is made. onCreateView
        // runs only at that point, so view lookups happen once per row view.
        @Suppress("UNCHECKED_CAST")
        val holder = convertView?.tag as? BaseViewHolder<T>
            ?: createViewHolder(position, parent).also { it.root.tag = it; it.onCreateView(it.root) }
        holder.bindTo(items[position])
        return holder.root
    }
}
