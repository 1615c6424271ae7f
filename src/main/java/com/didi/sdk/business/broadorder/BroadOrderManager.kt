package com.didi.sdk.business.broadorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Holds the broadcast order that is shown: it receives a new order, keeps it for the page
 * (BroadOrderViewModel.broadOrderLiveData), has it shown, and drops it when it is grabbed, lost or
 * cancelled (the page closes on a null order).
 */
class BroadOrderManager private constructor() {

    /** The order shown now; orderId is "" with none. */
    class OrderCache {
        @Volatile
        var order: BroadOrder? = null
        val orderId: String
            get() = order?.mOid ?: ""
    }

    val orderCache = OrderCache()

    private val orderLiveData = MutableLiveData<BroadOrder?>()

    val broadOrderLiveData: LiveData<BroadOrder?>
        get() = orderLiveData

    /** Whether an order is being shown to the driver. */
    val isShowing: Boolean
        get() = orderCache.order != null

    /** Keeps the order and has it shown, unless another order is showing. */
    fun showBroadOrder(broadOrder: BroadOrder) {
        if (isShowing) {
            BusinessLogger.getInstance().i("$TAG drop ${broadOrder.mOid}: ${orderCache.orderId} is showing")
            return
        }
        orderCache.order = broadOrder
        orderLiveData.postValue(broadOrder)
        BroadcastUtil.sendBroadcast(BroadOrderConstants.ACTION_BROAD_ORDER) { it }
    }

    /** Drops the order if it is the one shown; the page closes. */
    fun cancelBroadOrder(oid: String?) {
        val order = orderCache.order ?: return
        if (oid != null && oid != order.mOid) {
            return
        }
        BusinessLogger.getInstance().i("$TAG cancel ${order.mOid}")
        orderCache.order = null
        orderLiveData.postValue(null)
    }

    fun playSound(broadOrder: BroadOrder, resId: Int) {
        BroadOrderAudio.getInstance().playSound(broadOrder, resId)
    }

    companion object {
        private const val TAG = "BroadOrderManager"
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
