package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.view.banner.HhBannerView
import com.google.gson.annotations.SerializedName

/**
 * The order list answer: errno SUCCESS with a page of orders, DISALLOW with the disable info, or
 * another errno with a start-off intercept.
 */
class InstantOrderListResponse {
    /**
     * Defaults to 0, which is SUCCESS, so an answer without errno reads as success.
     */
    var errno: Int = 0
    var errmsg: String? = null
    var data: Data? = null

    class Data {
        /**
         * Never null by default. A missing order_info leaves an empty OrderInfo.
         */
        @SerializedName("order_info")
        var orderInfo: OrderInfo = OrderInfo()

        @SerializedName("disable_info")
        var disableInfo: OrderSelectorDisableInfo? = null

        @SerializedName("set_online_status")
        var setOnlineStatusResponse: OnlineStateServiceProvider.SetOnlineStatusResponse? = null

        @SerializedName("sort_types")
        var sortTypes: List<OrderSelectorSortType>? = null

        /**
         * 0 when the answer has no sort_type.
         */
        @SerializedName("sort_type")
        var sortType: Int = 0
    }

    class OrderInfo {
        /**
         * Null, not empty, when the answer has no orders.
         */
        var orders: List<BroadOrder>? = null

        @SerializedName("has_more")
        var hasMore: Boolean = false

        @SerializedName("extra_info")
        var extraInfo: ExtraInfo? = null
    }

    class ExtraInfo {
        var count: Int = 0

        @SerializedName("banner_list")
        var bannerList: List<BannerInfo>? = null

        /** When the selector closes, server time in seconds; 0 when it stays open. */
        @SerializedName("close_time")
        var closeTime: Long = 0

        class BannerInfo : HhBannerView.BannerItemData() {
            var url: String? = null
            var type: String? = null
        }
    }
}

/**
 * The grab answer: errno 0 with the order id; else why it failed.
 */
class SelectableOrderGrabResult {
    /**
     * Defaults to 0, so a missing errno reads as success.
     */
    var errno: Int = 0
    var errmsg: String? = null

    /**
     * Empty, not null, when the answer has no order_id.
     */
    @SerializedName("order_id")
    var orderID: String = ""
    var data: Data? = null

    class Data {
        /** The disable info when the selector closed before the grab. */
        @SerializedName("disable_info")
        var message: OrderSelectorDisableInfo? = null

        @SerializedName("set_online_status")
        var setOnlineStatusResponse: OnlineStateServiceProvider.SetOnlineStatusResponse? = null
    }
}
