package com.didi.sdk.foundation.push.didi.listener.base

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * 推送消息接收器；实现类由 DiPushCenter 通过 ServiceLoader 加载并注册
 */
@ServiceProviderInterface
interface DiPushListener
