/*
 * Forwards sign events to a SignWithUIFragment: real-sign requests start signing, pull start shows
 * a loading message, and results go to handleResult.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.callback.SignCallback

/**
 * @brief sign callback forwarding events to the fragment
 */
class SignCallbackImpl(private val fragment: SignWithUIFragment) : SignCallback {
    override fun onRealSign() {
       // Ignores the request while signing is already in progress, so repeated triggers don't
       // start a second sign.
       if (!fragment.isSigning()){
           fragment.startRealSign()
       }
    }

    override fun onPullStart() {
        // No loading is shown when the fragment has no context.
        fragment.context?.let {
            fragment.showLoading(it.getString(R.string.wallet_toast_sign_result_loading), false)
        }
    }

    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        SignWithUIFragment.handleResult(fragment, errCode, errMsg, data)
    }

}
