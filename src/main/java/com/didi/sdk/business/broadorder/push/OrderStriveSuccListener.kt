/*
 * Reacts to the strive-success push by moving the shown order into service.
 */
package com.didi.sdk.business.broadorder.push

import com.didi.sdk.business.broadorder.BroadOrderManager
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStriveSuccPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class OrderStriveSuccListener : OrderStriveSuccPushListener() {
    override fun onReceived(wire: Wire, msg: OspreyOrderStriveSuccReq) {
        // Hands the cached order to serving, drops it so the page closes, then sends the
        // strive-success broadcast with its oid. With no order showing, it does nothing.
        BroadOrderManager.getInstance().onStriveSucceed()
    }
}
