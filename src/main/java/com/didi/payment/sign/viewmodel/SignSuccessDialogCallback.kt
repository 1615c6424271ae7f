package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

/**
 * Callback for requestSignSuccessDialog; passes a successful response to [callback].
 */
class SignSuccessDialogCallback internal constructor(
    private val viewModel: SignMarketingViewModel,
    private val callback: (SignSucDialogResponse) -> Unit
) : RpcService.Callback<String> {
    
    override fun onSuccess(result: String?) {
        parseSuccessDialog(result)
    }
    
    /**
     * Parses the sign success dialog response; only responses with errNo 0 reach the callback.
     */
    fun parseSuccessDialog(result: String?) {
        LogUtil.d("SignListActivity", "requestSignSuccessDialog suc")
        try {
            // A null or empty result makes fromJson return null, which the next check filters out.
            val response = viewModel.mGson.fromJson(result, SignSucDialogResponse::class.java)
            // A null response or a nonzero errNo is dropped silently, so the callback only ever
            // receives successful responses.
            if (response != null && response.errNo == 0) {
                callback(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Network failures are ignored, so the callback never fires and the caller gets no signal.
     */
    override fun onFailure(exception: IOException?) {
    }
}
