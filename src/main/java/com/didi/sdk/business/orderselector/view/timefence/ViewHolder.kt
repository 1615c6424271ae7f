/*
 * Holds the icon and title views for one advantage item on the time-fence screen and fills them
 * from that item. onCreateView must run before bindTo, because bindTo writes only through the
 * looked-up views and silently skips any that are still null. The item view passed to the
 * constructor is kept so callers can reach it through getItemView.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.view.View
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.adapterview.BaseViewHolder

class ViewHolder(private val itemView: View): BaseViewHolder<OrderSelectorDisableInfo.AdvantageInfo.Item>(itemView) {
    private var iconView: NetImageView? = null
    private var titleView: KfTextView? = null

    fun getItemView(): View {
        return itemView
    }

    override fun onCreateView(view: View?) {
        iconView = view?.findViewById(R.id.icon)
        titleView = view?.findViewById(R.id.title)
    }

    override fun bindTo(data: OrderSelectorDisableInfo.AdvantageInfo.Item?) {
        // Null data leaves the previous title and icon untouched, so a reused holder keeps its old
        // content.
        data?.let {
            titleView?.text = it.title
            iconView?.let { view -> view.load(it.iconUrl, R.drawable.ic_bg_default_round) }
        }
    }
}
