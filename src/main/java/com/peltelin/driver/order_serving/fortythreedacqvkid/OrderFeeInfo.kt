package com.peltelin.driver.order_serving.fortythreedacqvkid

/**
 * The realtime fee of an order in service.
 */
class OrderFeeInfo : java.io.Serializable {
    /**
     * This must stay Serializable, because the fee rides in the broadcast intent as a serializable
     * extra.
     */
    var oid: String? = null
    var timestamp: Int = 0
    var totalFee: String? = null
    var fee: Double = 0.0
}
