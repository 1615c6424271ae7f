package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

/**
 * Callback for requestSignMarketingInfo; passes a successful response to [callback].
 */
class MarketingInfoCallback internal constructor(
    private val viewModel: SignMarketingViewModel,
    private val callback: (SignMarketingResponse) -> Unit
) : RpcService.Callback<String> {
    
    override fun onSuccess(result: String?) {
        parseMarketingInfo(result)
    }
    
    /**
     * Parses the marketing info response; only responses with errNo 0 reach the callback.
     */
    fun parseMarketingInfo(result: String?) {
        try {
            // A null or empty result gives a null response, which is then skipped rather than
            // passed on.
            val response = viewModel.mGson.fromJson(result, SignMarketingResponse::class.java)
            if (response != null && response.errNo == 0) {
                callback(response)
            }
        } catch (e: Exception) {
            // A malformed response is only printed and never reaches the callback.
            e.printStackTrace()
        }
    }
    
    /**
     * On failure the callback is not called, so the caller is left waiting with no response.
     */
    override fun onFailure(exception: IOException?) {
    }
}
