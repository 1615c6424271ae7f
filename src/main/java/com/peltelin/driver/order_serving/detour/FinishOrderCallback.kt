/*
 * Handles the trip-end result for the detour dialog. A successful reply requests the order's final
 * detail, hides the loading indicator and dismisses the dialog. A failure only hides the loading
 * indicator.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.TextFormatter
import com.peltelin.driver.order_serving.IOrderServingCallbacks
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse

class FinishOrderCallback(val fragment: DetourDialogFragment) : IOrderServingCallbacks.ITripEndCallback {
    override fun onTravelEnd(response: NOrderFinishResponse?) {
        response?.let {
            // A null reply, or one with null data or a nonzero errno, does nothing here, so
            // loading stays shown and the dialog stays open.
            if (it.data != null && it.errno == 0) {
                if (TextFormatter.formatter.isEmpty(fragment.orderInfo?.serialOid)) {
                    fragment.dGetOrderFinalDetail()
                } else {
                    // Taken only when serialOid is non-empty, and here the order id is passed on
                    // explicitly.
                    fragment.dGetOrderFinalDetail(fragment.orderInfo?.mOrderId!!)
                }

                DialogServiceManager.instance.hideLoading()
                fragment.dismiss()
            }
        }
    }

    override fun onOrderEndFail(response: BaseNetResponse) {
        DialogServiceManager.instance.hideLoading()
    }

}
