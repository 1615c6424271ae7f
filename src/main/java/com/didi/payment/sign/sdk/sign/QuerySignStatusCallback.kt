package com.didi.payment.sign.sdk.sign

import android.text.TextUtils
import com.didi.payment.sign.sdk.open.callback.ResultCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam

/**
 * @brief query sign status callback
 */
internal class QuerySignStatusCallback(private val fragment: SignWithUIFragment,  private val param: QuerySignStatusParam,
    private val data: String, private val errMsg: String?) : ResultCallback {

    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        // Parameters are shadowed by vars so the fallback below can replace them before
        // forwarding.
        var errMsg = errMsg
        var data = data
        // fall back to the preset data and message when the query failed without data
        if (errCode != 0 && TextUtils.isEmpty(
                data) && !TextUtils.isEmpty(this.data)) {
            // Only on failure with empty data: preset data replaces it, and the preset message
            // fills an empty message. A successful result always passes through unchanged.
            data = this.data
            if (TextUtils.isEmpty(
                    errMsg) && !TextUtils.isEmpty(this.errMsg)) {
                errMsg = this.errMsg!!
            }
        }
        SignWithUIFragment.handleResult(fragment, errCode, errMsg, data)
    }

}
