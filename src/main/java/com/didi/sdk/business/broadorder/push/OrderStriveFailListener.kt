/*
 * Turns the strive-failed push into a lost order: a toast shows the strive-failed text and the
 * shown order is dropped.
 */
package com.didi.sdk.business.broadorder.push

import com.didi.sdk.business.broadorder.BroadOrderManager
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStriveFailPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class OrderStriveFailListener : OrderStriveFailPushListener() {
    override fun onReceived(wire: Wire, msg: OspreyOrderStriveFailReq) {
        // The string is read from the app context when the push arrives; with no order showing,
        // onOrderLost returns before any toast.
        BroadOrderManager.getInstance().onOrderLost(BroadcastUtil.appContext.getString(R.string.broad_order_strive_fail))
    }
}
