/*
 * Binds the footer row of the instant order list by making it visible and wiring its refresh tips
 * button to the listener given at bind.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.widgets.KfTextView

class FootViewViewHolder(private val footView:View):BaseRecyclerViewHolder(footView) {
    /**
     * Looked up once, when the holder is built, and reused on every bind.
     */
    private val refreshButton = footView.findViewById<KfTextView>(R.id.refreshTipsBtn)

    override fun bind(itemData: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        footView.visibility = View.VISIBLE
        refreshButton.setOnClickListener(listener)
    }

    fun getView(): View {
        return footView
    }
}
