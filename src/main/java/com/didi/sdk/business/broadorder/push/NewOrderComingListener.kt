/*
 * Registered as a push listener through the service-provider annotation. The new-order push only
 * triggers a pull, and the order itself comes from the server's answer.
 */
package com.didi.sdk.business.broadorder.push

import com.didi.sdk.business.broadorder.BroadOrderManager
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.broadorder.NewOrderComingPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class NewOrderComingListener : NewOrderComingPushListener() {
    /**
     * The message body is not read; BroadOrderManager pulls the order and shows it unless another
     * order is already showing.
     */
    override fun onReceived(wire: Wire, msg: DriverNewOrderComingReq) {
        BroadOrderManager.getInstance().onNewOrderComing()
    }
}
