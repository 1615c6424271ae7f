package com.didi.payment.sign.sdk.open.callback

/**
 * Single callback reporting the sign outcome; the channel id tells the caller which channel was
 * signed.
 */
interface SignResultListener {
    /**
     * 签约结果：
     * @param isSuccess: = true 签约成功，反之签约失败
     * @param channelId: 渠道id
     */
      fun onSignResult(isSuccess: Boolean, channelId:Int)
}
