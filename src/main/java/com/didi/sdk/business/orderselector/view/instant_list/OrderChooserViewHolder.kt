/*
 * Binds a BroadOrder into its row: the play text, the order id on the grab button and the row's
 * position as that button's tag. The click listener passed to bind goes on the grab button, and
 * the adapter becomes the row's tips-pop listener.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.tools.widgets.GuidePop

/**
 * An order's card: its text and the grab button, whose tag is the row's position.
 */
class OrderChooserViewHolder(view: View, private val adapter: InstantOrderListAdapter) : BaseRecyclerViewHolder(view) {

    interface OnTipsPopShownListener {
        fun onTipsPopShown(pop: GuidePop)
    }

    var operatorListener: OnTipsPopShownListener? = null

    private val orderText = view.findViewById<TextView>(R.id.orderText)
    private val grabBtn = view.findViewById<OrderSelectorGrabButton>(R.id.grabBtn)

    override fun bind(itemData: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        // The row data must hold a BroadOrder, or the cast throws.
        val order = itemData.data as BroadOrder
        operatorListener = adapter
        orderText.text = order.mPlayTxt
        // Stored on each bind, so a recycled button reports its current position.
        grabBtn.tag = position
        grabBtn.updateOrderId(order.mOid)
        grabBtn.setOnClickListener(listener)
    }
}
