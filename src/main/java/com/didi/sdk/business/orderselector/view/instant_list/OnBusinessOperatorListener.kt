package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.broadorder.model.BroadOrder

/**
 * What the list's rows ask of their page.
 */
interface OnBusinessOperatorListener {
    fun onRefreshTipsClick()

    /**
     * Called with the tapped grab button, its row position and that row's order.
     */
    fun onGrabClick(view: View, position: Int, order: BroadOrder)

    fun onItemAttached(view: View, position: Int, listener: OrderChooserViewHolder.OnTipsPopShownListener?)
}
