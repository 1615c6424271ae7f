/*
 * Adapter that shows advantage items of the disable info as rows, inflating one list-item layout
 * per view holder.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.tools.widgets.adapterview.BaseAdapter
import com.didi.sdk.tools.widgets.adapterview.BaseViewHolder

class AdvantageListAdapter: BaseAdapter<OrderSelectorDisableInfo.AdvantageInfo.Item>() {

    override fun createViewHolder(position: Int, parent: ViewGroup?): BaseViewHolder<OrderSelectorDisableInfo.AdvantageInfo.Item> {
        // attachToRoot is false so the base adapter, not the inflater, adds the row to its parent.
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.layout_order_selector_advantage_list_item, parent, false)
        return ViewHolder(itemView)
    }
}
