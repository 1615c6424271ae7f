package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/**
 * A request to change the destination of the order oid.
 */
class RequestModifyDestinationModel(var oid: String? = null) : Serializable
