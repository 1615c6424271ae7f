package com.peltelin.driver.order_serving.serving.component.passengerinfo.model

import com.didi.sdk.foundation.net.BaseNetResponse
import java.io.Serializable

/**
 * The server's answer before a cancel: what the cancel-confirm page shows.
 */
class PreCancelInfoResponse : BaseNetResponse() {

    class CancelInfo {

        /**
         * What the page tells the driver about giving the order to another driver; it travels
         * whole in the page's launch intent.
         */
        class ReassignInfo(var title: String? = null, var content: String? = null) : Serializable
    }
}
