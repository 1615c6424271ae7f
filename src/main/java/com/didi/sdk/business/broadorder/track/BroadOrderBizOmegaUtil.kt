/*
 * Static tracking helpers that report broadcast-order events through BusinessOmega. Each builds a
 * small parameter map, such as order id or push token, and sends it under a fixed event name. Null
 * arguments go into the map as null values. The two card-click trackers take the order id from the
 * current order in BroadOrderServiceProxy rather than from a parameter.
 */
package com.didi.sdk.business.broadorder.track

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.BusinessOmega
import com.didi.sdk.business.api.broadorder.BroadOrderServiceProxy

class BroadOrderBizOmegaUtil {
    companion object {
        //pageType
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"
        /**
         * Neither page-type constant is passed to any tracking call in this class.
         */
        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"

        //全量推单
        @JvmStatic
        fun kf_pull_order_en(oid: String?, pushToken: String?) {
            val params = mapOf("oid" to oid, "push_token" to pushToken)
            BusinessOmega.getInstance().trackEvent("hh_pull_order_en", params)
        }

        //全量广播
        @JvmStatic
        fun kf_broadcast_new_order_st(oids: String?, pushToken: String?) {
            val params = mapOf("oids" to oids, "push_token" to pushToken)
            BusinessOmega.getInstance().trackEvent("hh_broadcast_new_order_st", params)
        }

        @JvmStatic
        fun kf_order_filtered_en(oids: String?, pushToken: String?, filterReason: Int) {
            // The filter reason is sent as a raw Int under the plural key "filter_keys".
            val params = mapOf("oids" to oids, "push_token" to pushToken, "filter_keys" to filterReason)
            BusinessOmega.getInstance().trackEvent("hh_order_filtered_en", params)
        }

        //广播订单卡片露出
        fun trackSpeedOrderPageShown(page: Fragment, orderId: String?) {
            val param = mapOf("order_id" to orderId)
            // The same map is sent twice, first as a page event bound to the fragment and then as
            // the named card-exposure event.
            BusinessOmega.getInstance().trackEvent(page, param)
            BusinessOmega.getInstance().trackEvent("hh_order_info_card_sw", param)
        }

        @JvmStatic
        fun trackBroadOrderPageShown(oid: String, productCategory: Int) {
            val param = HashMap<String, Any?>()
            param["order_id"] = oid
            BusinessOmega.getInstance().trackEvent("hh_grab_order_card_sw", param)
        }

        //广播订单重新排队
        @JvmStatic
        fun trackRefuseResignOrder() {
            val param = HashMap<String, Any?>()
            val currentOrder = BroadOrderServiceProxy.getInstance().currentOrder
            // The safe call stores null under order_id when there is no current order. The value
            // comes from serviceName, not from an order-id field.
            param["order_id"] = currentOrder?.serviceName
            BusinessOmega.getInstance().trackEvent("hh_grab_order_card_refuse_ck", param)
        }

        //广播订单重新排队确认按钮
        @JvmStatic
        fun trackAcceptAssignOrder() {
            val param = HashMap<String, Any?>()
            val currentOrder = BroadOrderServiceProxy.getInstance().currentOrder
            // This mirrors the refuse tracker above, with only the event name changed.
            param["order_id"] = currentOrder?.serviceName
            BusinessOmega.getInstance().trackEvent("hh_grab_order_card_confirm_ck", param)
        }

    }
}
