/*
 * Supplies the ISignApi as a no-argument function object; each call delegates to
 * SignApiProvider.provide().
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiProvider

/**
 * @brief 初始化
 */
internal object SignApiInitializer : () -> ISignApi {
    override fun invoke(): ISignApi {
        return SignApiProvider.provide()
    }
}
