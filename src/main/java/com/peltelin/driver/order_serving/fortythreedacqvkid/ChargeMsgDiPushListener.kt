/*
 * Receives realtime order-fee pushes and copies the order id, timestamp and total fee into an
 * OrderFeeInfo. It caches the message's plutus_data in OrderCache under that id, then parses the
 * fee and hands the record to ChargeFeeDispatcher. Any exception is logged, and the message is
 * dropped without being dispatched.
 */
package com.peltelin.driver.order_serving.fortythreedacqvkid

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.StringUtils
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class ChargeMsgDiPushListener : OrderFeeDiPushListener() {

    override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val feeInfo = OrderFeeInfo()
        try {
            feeInfo.oid = Wire.get(msg.oid, "")
            if (StringUtils.isEmpty(feeInfo.oid)) { // oid不存在，直接丢弃
                return
            }
            feeInfo.timestamp =
                Wire.get<Int>(msg.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP)
            // This is cached before the fee is parsed, so the data stays stored even when the
            // parse below fails and nothing is dispatched.
            OrderCache.getInstance().saveChargeData(feeInfo.oid, Wire.get(msg.plutus_data, ""))
            val tottal = Wire.get(msg.total_fee, "")
            feeInfo.totalFee = if (StringUtils.isEmpty(tottal)) "0" else tottal
            BusinessLogger.getInstance().info(
                "ChargeMsgDiPushListener ->  getFee >>tottal= ${feeInfo.totalFee} , OrderID=  ${feeInfo.oid}"
            )
            // An empty total was turned into "0" above, which parses to 0.0, while text like "abc"
            // throws and is logged by the catch.
            feeInfo.fee = java.lang.Double.parseDouble(feeInfo.totalFee!!)
            ChargeFeeDispatcher.dispatch(feeInfo)

        } catch (e: Exception) {
            BusinessLogger.getInstance().error("ChargeMsgDiPushListener -> failed to parse realtime fee. ", e)
        }
    }
}
