package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/**
 * A destination change made by the passenger, for the order oid.
 */
class ModifyDestinationResultModel(var oid: String? = null) : Serializable
