package com.didi.sdk.business.broadorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.track.BroadOrderBizOmegaUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Holds the broadcast order that is shown: on the new-order push it pulls the order, keeps it for
 * the page (BroadOrderViewModel.broadOrderLiveData) and has it shown; the page's grab goes to the
 * server, whose answer comes back as a push; the order is dropped when it is grabbed, lost or
 * cancelled (the page closes on a null order).
 */
class BroadOrderManager private constructor() {

    /** The order shown now; orderId is "" with none. */
    class OrderCache {
        @Volatile
        var order: BroadOrder? = null
        /**
         * "" with no order, so ids can be compared and logged without a null check.
         */
        val orderId: String
            get() = order?.mOid ?: ""
    }

    val orderCache = OrderCache()

    private val orderLiveData = MutableLiveData<BroadOrder>()

    val broadOrderLiveData: LiveData<BroadOrder>
        get() = orderLiveData

    /** Whether an order is being shown to the driver. */
    val isShowing: Boolean
        get() = orderCache.order != null

    /** Keeps the order and has it shown, unless another order is showing. */
    fun showBroadOrder(broadOrder: BroadOrder) {
        // One order at a time: a new order while another is shown is dropped, not queued.
        if (isShowing) {
            BusinessLogger.getInstance().i("$TAG drop ${broadOrder.mOid}: ${orderCache.orderId} is showing")
            return
        }
        // The cache is set first, so isShowing turns true before the page's observer runs.
        orderCache.order = broadOrder
        // postValue works from any thread; observers get the order on the main thread.
        orderLiveData.postValue(broadOrder)
        BroadcastUtil.sendBroadcast(BroadOrderConstants.ACTION_BROAD_ORDER) { it }
        FlavorBroadOrderManager.processBroadOrderToBeShown(broadOrder)
    }

    /** The new-order push: the order is pulled from the server and shown. */
    fun onNewOrderComing() {
        BroadOrderApi.pullOrder(PullOrderCallback())
    }

    /** The page's grab: the request goes to the server; its outcome comes back as a push. */
    fun striveOrder(broadOrder: BroadOrder) {
        BroadOrderApi.striveOrder(broadOrder.mOid, broadOrder.mPushToken, StriveCallback())
    }

    /** The strive-success push: the order goes into service and the page closes. */
    fun onStriveSucceed() {
        // A push with no order shown does nothing.
        val order = orderCache.order ?: return
        FlavorBroadOrderManager.successToServing(order)
        // The order was taken from the cache above, as cancelBroadOrder clears it before the
        // broadcast reads its id.
        cancelBroadOrder(order.mOid)
        BroadcastUtil.sendBroadcast(BroadOrderConstants.ACTION_STRIVE_SUCCESS) { it.putExtra("params_oid", order.mOid) }
    }

    /** The strive-fail, strived and cancelled pushes: the toast says why and the page closes. */
    fun onOrderLost(message: String) {
        // With no order shown there is no toast.
        val order = orderCache.order ?: return
        ToastService.getInstance().showToast(message)
        cancelBroadOrder(order.mOid)
    }

    /** Drops the order if it is the one shown; the page closes. */
    fun cancelBroadOrder(oid: String?) {
        val order = orderCache.order ?: return
        // A null oid drops whatever order is shown; another order's oid leaves it.
        if (oid != null && oid != order.mOid) {
            return
        }
        BusinessLogger.getInstance().i("$TAG cancel ${order.mOid}")
        orderCache.order = null
        // The null value is the page's signal to close.
        orderLiveData.postValue(null)
    }

    fun playSound(broadOrder: BroadOrder, resId: Int) {
        BroadOrderAudio.getInstance().playSound(broadOrder, resId)
    }

    private class PullOrderCallback : NetRequestCallback<BroadOrderPullResponse> {
        override fun onReceiveResponse(id: String?, response: BroadOrderPullResponse?) {
            // A null response and a resolved answer with no order are treated alike.
            val order = response?.let { FlavorBroadOrderManager.resolvePullOrderResponse(it) }?.mBroadOrder
            if (order == null) {
                BusinessLogger.getInstance().i("$TAG pulled no order")
                return
            }
            BroadOrderBizOmegaUtil.kf_pull_order_en(order.mOid, order.mPushToken)
            getInstance().showBroadOrder(order)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse) {
            BusinessLogger.getInstance().i("$TAG pull failed: ${response.errno} ${response.errmsg}")
        }
    }

    private class StriveCallback : NetRequestCallback<BaseNetResponse> {
        override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
            BusinessLogger.getInstance().i("$TAG strive sent")
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse) {
            // A null errmsg shows no toast, as ToastService skips empty text.
            ToastService.getInstance().showToast(response.errmsg ?: "")
        }
    }

    companion object {
        private const val TAG = "BroadOrderManager"
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
