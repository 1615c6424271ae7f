/*
 * Holds static helpers that a broad order passes through on its way to the screen and then into
 * serving. A pull response is completed with fields from its embedded broad order. A new order
 * vibrates and opens the broad-order page on the top activity. After acceptance, an order either
 * requests an order card or plays the accept sound and starts serving. The serial constants are
 * intent keys shared with the Put*Extra transformers.
 */
package com.didi.sdk.business.broadorder

import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.api.BroadOrderPageHelper
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.OrderTracker
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.model.TopSpeedInfo
import com.didi.sdk.foundation.tools.VibrationHelper

class FlavorBroadOrderManager {
    companion object {
        private const val TAG = "FlavorBroadOrderManager"
        /**
         * Extra key under which PutOrderIdErrorExtra and PutOrderIdResponseExtra store the
         * callback's requestId.
         */
        const val SERIAL_STRIVE_OID = "param_serial_strive_oid"
        const val SERIAL_RECEIVED_VIEW_SHOW = "action_serial_received_view_show"
        const val SERIAL_RECEIVED_VIEW_HIDE = "action_serial_received_view_hide"

        @JvmStatic
        fun processBroadOrderToBeShown(broadOrder: BroadOrder) {
            VibrationHelper.getInstance().vibrate(16)
            // 显示界面
            // The top activity is cast to Context, so a null top throws here.
            BroadOrderPageHelper.getInstance().showPage(ContextProviderService.getInstance().topActivity as Context)
        }

        /**
         * 订单池响应中缺少的字段从其中的broadOrder补齐
         */
        @JvmStatic
        fun resolvePullOrderResponse(response: BroadOrderPullResponse): BroadOrderPullResponse {
            // A scene of zero or less counts as missing, so a response scene of 0 with a broad
            // order scene of 3 becomes 3. The response is changed in place and then returned.
            if (response.mEndOffScene <= 0 && response.mBroadOrder != null) {
                response.mEndOffScene = response.mBroadOrder.mEndOffScene
            }
            if (response.mInterceptPageInfo == null && response.mBroadOrder != null) {
                response.mInterceptPageInfo = response.mBroadOrder.mInterceptPageInfo
            }
            return response
        }

        @JvmStatic
        fun isHhOrderSelectorOrder(broadOrder: BroadOrder): Boolean {
            return broadOrder.isFromHhOrderSelector
        }

        @JvmStatic
        fun successToServing(broadOrder: BroadOrder) {
            val servingInfo = OrderServingService.getInstance().orderCache.servingInfo
            // Only a servingStatus of 4 on a top-speed order takes the order-card path. A null
            // servingInfo or any other status starts serving directly.
            if (servingInfo != null && servingInfo.servingStatus == 4 && broadOrder.isTopSpeed) {
                requestOrderCard(broadOrder.mOid, broadOrder.mPushToken)
            } else {
                BroadOrderManager.getInstance().playSound(broadOrder, R.raw.broadorder_accept_succeed)
                val extras = Bundle()
                // The TopSpeedInfo holding the id, push token and 4 reaches startServing in the
                // extras under the key topSpeed.
                extras.putParcelable("topSpeed", TopSpeedInfo(broadOrder.mOid,
                        broadOrder.mPushToken, 4))
                OrderServingService.getInstance().orderServingController.startServing(broadOrder.mOid, false, extras, null)
                OrderTracker.getInstance().trackAccept(broadOrder.mOid)
            }
        }

        @JvmStatic
        private fun requestOrderCard(orderId: String, pushToken: String) {
            // The callback is built from the same order id that is sent with the request.
            BroadOrderApi.requestOrderCard(orderId, 4, pushToken, OrderCardCallback(orderId))
        }
    }
}
