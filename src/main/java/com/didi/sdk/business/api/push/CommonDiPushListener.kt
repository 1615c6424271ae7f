package com.didi.sdk.business.api.push

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * Discovered as a service provider; each implementation receives a single message type.
 */
@ServiceProviderInterface
interface CommonDiPushListener {

    /**
     * set the message type you want
     */
    fun getTargetMsgType(): Int

    /**
     * handle the received data
     */
    @Throws(Exception::class)
    fun onReceived(msg: String?)

}
