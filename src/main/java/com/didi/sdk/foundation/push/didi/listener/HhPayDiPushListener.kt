/*
 * Pins the hh data type to 202; being final, subclasses receive only 202 messages.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener

/**
 * 已支付订单的首页卡片接收器（hh 通道）
 */
abstract class HhPayDiPushListener : HhAbsNormalDiPushListener() {
    final override fun getHhPushDataType(): Int = 202
}
