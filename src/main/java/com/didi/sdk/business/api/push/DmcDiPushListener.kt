package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.dmc.DmcCallback
import com.didi.sdk.business.api.dmc.message.DmcMessage
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * Implementations are discovered as service providers, not registered by hand.
 */
@ServiceProviderInterface
interface DmcDiPushListener<T> : DmcCallback<T> {

    /**
     * set the message type you want
     */
    fun getTargetMsgTypes(): IntArray

    /**
     * handle the received data
     */
    fun onReceived(dmcMsg: DmcMessage<T>)

}
