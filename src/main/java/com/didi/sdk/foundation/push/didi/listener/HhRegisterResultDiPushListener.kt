/*
 * Sets the hh data type to 203, final so every subclass handles only type 203 messages.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener

/**
 * 司机注册结果的首页卡片接收器（hh 通道）
 */
abstract class HhRegisterResultDiPushListener : HhAbsNormalDiPushListener() {
    final override fun getHhPushDataType(): Int = 203
}
