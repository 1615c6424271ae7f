package com.peltelin.driver.home.component.mainview.weakmsg

import android.view.View
import com.didi.sdk.business.api.UrlRouter
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.msg.db.HomeMsg

/**
 * A home message row: binds the HomeMsg that the row carries; a tap on the card opens the
 * message's link.
 */
abstract class AbsHomeMsgViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {

    /**
     * Data that is not a HomeMsg leaves the row as it was last bound.
     */
    override fun bind(itemData: HomeListAdapter.ItemData, layoutPosition: Int) {
        (itemData.data as? HomeMsg)?.let { refresh(it) }
    }

    abstract fun refresh(msg: HomeMsg)

    /**
     * Nothing opens when the message has no bottom line or the line has no URL.
     */
    open fun onMsgClick(msg: HomeMsg) {
        msg.mBottom?.mUrl?.let { UrlRouter.getInstance().open(itemView.context, it) }
    }
}
