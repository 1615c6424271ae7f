/*
 * Implements the sign channel by starting a free-password flow through Hebe and reporting its
 * result when the host activity next resumes. sign() stores the callback and arms the needPoll
 * flag, and onActivityResume() clears the flag and calls notifyResult() once. Only a cancel from
 * Hebe is dispatched directly.
 */
package com.didi.payment.sign.sdk.sign.monthpay

import android.app.Activity
import android.content.Context
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.BasePayImpl
import com.didi.payment.sign.sdk.sign.ISignChannel
import com.xiaojukeji.finance.hebe.Hebe
import com.xiaojukeji.finance.hebe.IHebeCallBack

class MonthPayImpl(context: Context?) : BasePayImpl(context), ISignChannel {

    init {
        requestCode = 408
    }

    private var needPoll = false

    override fun sign(param: SignParam, callback: SignCallback) {
        this.callback = callback
        // Armed before the flow starts, so the next resume after leaving the Hebe screen triggers
        // exactly one notifyResult().
        needPoll = true
        // Throws if context is null or is not an Activity.
        Hebe.getInstance().startFreePwd(context as Activity, object : IHebeCallBack.FreePwdCallBack{
            override fun onCancel() {
                this@MonthPayImpl.dispatchCancel()
            }

            override fun onSuccess() {
            }

            override fun onFailure() {
            }
        })
    }

    override fun onActivityResume() {
        if(needPoll){
            // Cleared first so that later resumes do not report again.
            needPoll = false
            notifyResult()
        }
    }

    override fun onActivityResult(resultCode: Int) {

    }

    override fun isInstalled(): Boolean {
        return true
    }
}
