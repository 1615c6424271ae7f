package com.didi.payment.sign.sdk.sign

/**
 * @brief 签约callback
 */

interface ISignResultCallback {
    /**
     * 签约成功
     */
    fun onSignSuccess()
}
