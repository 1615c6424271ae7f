/*
 * Service-provider interface notified when push starts, with an offline flag.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface OnStartPushListener{
    fun onStartPush(isOffline: Boolean)
}
