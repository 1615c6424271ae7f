/*
 * Payment method that accepts any parameters and finishes at once: dopay ignores the prepay info
 * and only reports success to the callback. The sign request code is zero.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {

    override fun <T> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun <T> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun dopay(payParam: PrepayInfo?) {
        mCallBack?.onSuccess()
    }

    override fun getRequestCodeForSign(): Int {
        return 0
    }

    override fun getChannelID(): Int {
        return 126
    }
}
