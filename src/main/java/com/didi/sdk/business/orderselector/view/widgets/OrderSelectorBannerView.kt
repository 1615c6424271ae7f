/*
 * Shows a banner carousel and opens a tapped banner as a web page or an applet, according to its
 * type. The constructor inflates the layout and registers this view as the carousel's click
 * listener. setData fills the carousel, or hides the whole widget when the list is null or empty.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.api.AppletService
import com.didi.sdk.business.api.WebServiceProvider
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.TextFormatter
import com.youth.banner.listener.OnBannerListener

class OrderSelectorBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), OnBannerListener<HhBannerView.BannerItemData> {

    private val bannerView: HhBannerView

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById call below can find the carousel.
        FragmentUtils.inflate(R.layout.layout_order_selector_list_item_banner, this, true)
        bannerView = findViewById<HhBannerView>(R.id.hhBannerView).apply {
            setOnBannerListener(this@OrderSelectorBannerView)
        }
    }

    /**
     * 点击事件
     *
     * @param data     数据
     * @param position 位置
     */
    override fun OnBannerClick(data: HhBannerView.BannerItemData, position: Int) {
        // Every item must be a BannerInfo or this cast throws; a banner with an empty url becomes
        // null and the click is ignored.
        val bannerInfo = (data as InstantOrderListResponse.ExtraInfo.BannerInfo).run {
            data.takeUnless { TextFormatter.CharSequenceUtil.isEmpty(it.url) }
        }
        bannerInfo ?: return
        // Only the types "h5" and "applets" do anything; any other type value is ignored.
        when (bannerInfo.type) {
            "h5" -> WebServiceProvider.getInstance().openUrl(
                context,
                bannerInfo.url!!
            )
            "applets" -> AppletService.getInstance().launchApplet(bannerInfo.url)
        }
    }

    /**
     * 刷新数据
     *
     * @param data 列表
     */
    fun setData(data: List<InstantOrderListResponse.ExtraInfo.BannerInfo>?) {
        // Hiding skips bannerView.setData, so the carousel keeps its previous items until a
        // non-empty list arrives.
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            bannerView.setData(data)
            visibility = View.VISIBLE
        }
    }

    /**
     * The search goes on as usual, so keyboard cluster navigation can leave this view.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View? {
        return super.keyboardNavigationClusterSearch(currentCluster, direction)
    }
}
