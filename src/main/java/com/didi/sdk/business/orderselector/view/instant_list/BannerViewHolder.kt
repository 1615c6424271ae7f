package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView

class BannerViewHolder(private val bannerView:View):BaseRecyclerViewHolder(bannerView) {
    override fun bind(itemData: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        (bannerView as OrderSelectorBannerView).setData(itemData.banners)
    }

    fun getView(): View {
        return bannerView
    }
}
