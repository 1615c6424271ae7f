/*
 * Requests sign marketing content from SignMarketingService and hands the caller a parsed response
 * object. Each request method writes fixed "event" and "location" entries into the caller's own
 * map, then sends it through the same service call; only the event value differs. The inner
 * callbacks parse the string body with the shared, lazily built Gson and fall back to a
 * default-constructed response on failure. A null map sends nothing, and the callback is then
 * never invoked.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didichuxing.foundation.rpc.RpcService
import com.google.gson.Gson
import java.io.IOException

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first request, with the application context.
     */
    private val mService by lazy { SignMarketingService(getApplication<Application>()) }

    internal val mGson by lazy { Gson() }

    fun requestSignMarketingInfo(requestParams: HashMap<String, Any?>?, callback: (info: SignMarketingResponse) -> Unit) {
        // With a null map the whole block is skipped, so no request is made and the callback is
        // never called.
        requestParams?.run {
            // These puts change the caller's map and overwrite any existing "event" or "location"
            // keys.
            put("event", "show_content")
            put("location", "payment")
            mService.getSignMarketingData(this, MarketingInfoCallback(callback))
        }
    }

    fun requestSignSuccessDialog(requestParams: HashMap<String, Any?>?, callback: (info: SignSucDialogResponse) -> Unit) {
        requestParams?.run {
            // Only this value differs from requestSignMarketingInfo; both go through
            // getSignMarketingData.
            put("event", "sign_result")
            put("location", "payment")
            mService.getSignMarketingData(this, SignSuccessDialogCallback(callback))
        }
    }

    inner class MarketingInfoCallback(
            private val callback: (info: SignMarketingResponse) -> Unit
    ) : RpcService.Callback<String> {

        override fun onSuccess(responseStr: String?) {
            // An empty or malformed body is answered like a failure, with an empty default
            // response, so the callback never receives null.
            val response = runCatching { mGson.fromJson<SignMarketingResponse>(responseStr, SignMarketingResponse::class.java) }.getOrNull()
            callback.invoke(response ?: SignMarketingResponse())
        }

        override fun onFailure(e: IOException?) {
            // The exception is dropped, so callers get the same empty default here as for an
            // unreadable body.
            callback.invoke(SignMarketingResponse())
        }
    }

    inner class SignSuccessDialogCallback(
            private val callback: (info: SignSucDialogResponse) -> Unit
    ) : RpcService.Callback<String> {

        override fun onSuccess(responseStr: String?) {
            val response = runCatching { mGson.fromJson<SignSucDialogResponse>(responseStr, SignSucDialogResponse::class.java) }.getOrNull()
            callback.invoke(response ?: SignSucDialogResponse())
        }

        override fun onFailure(e: IOException?) {
            callback.invoke(SignSucDialogResponse())
        }
    }
}
