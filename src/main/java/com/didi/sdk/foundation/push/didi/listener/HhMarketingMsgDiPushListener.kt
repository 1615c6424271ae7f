/*
 * Fixes the hh data type at 201; final, so subclasses only handle type 201 messages.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener

/**
 * 首页营销消息接收器（hh 通道）
 */
abstract class HhMarketingMsgDiPushListener : HhAbsNormalDiPushListener() {
    final override fun getHhPushDataType(): Int = 201
}
