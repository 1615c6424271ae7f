/*
 * Holds the banner row of the instant order list and hands that row's data to the banner widget on
 * bind.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView

class BannerViewHolder(private val bannerView:View):BaseRecyclerViewHolder(bannerView) {
    /**
     * The view passed to the constructor must be an OrderSelectorBannerView. Position and listener
     * are not used here.
     */
    override fun bind(itemData: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        (bannerView as OrderSelectorBannerView).setData(itemData.data as List<InstantOrderListResponse.ExtraInfo.BannerInfo>?)
    }

    fun getView(): View {
        return bannerView
    }
}
