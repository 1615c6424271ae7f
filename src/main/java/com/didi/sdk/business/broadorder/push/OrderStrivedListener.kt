/*
 * Handles the strived push the same way as the failed and cancelled pushes; only the toast text
 * differs.
 */
package com.didi.sdk.business.broadorder.push

import com.didi.sdk.business.broadorder.BroadOrderManager
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStrivedPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class OrderStrivedListener : OrderStrivedPushListener() {
    override fun onReceived(wire: Wire, msg: OspreyOrderStrivedReq) {
        // The message body isn't read; any order showing is dropped, and the page closes on the
        // null posted to its LiveData.
        BroadOrderManager.getInstance().onOrderLost(BroadcastUtil.appContext.getString(R.string.broad_order_strived))
    }
}
