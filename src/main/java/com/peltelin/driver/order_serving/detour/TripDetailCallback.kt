/*
 * Handles the trip-detail network reply. Errors and unsuccessful replies are only logged. A
 * successful reply with data speaks its playTxt through the text-to-speech service and then calls
 * ServingUtil.clear with null.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.TTService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextFormatter
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import com.peltelin.driver.util.DebugLogger

class TripDetailCallback : NetRequestCallback<NTripDetailResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        DebugLogger.log(response.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: NTripDetailResponse?) {
        // A null reply is dropped without any logging.
        response ?: return
        response?.let {
            if (it.data != null && it.errno == 0) {
                // Empty text skips only the speech, and the clear below still runs.
                if (!TextFormatter.formatter.isEmpty(it.data.playTxt)) {
                    TTService.getInstance().speak(it.data.playTxt)
                }
                ServingUtil.clear(null)
            } else {
                DebugLogger.log(it.errmsg)
            }
        }
    }

}
