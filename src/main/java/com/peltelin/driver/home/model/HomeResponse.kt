/*
 * Adds a nullable payload, read by Gson from the JSON "data" field, to a base network response.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

open class HomeResponse<T> : BaseNetResponse() {

	@JvmField
	@SerializedName("data") var data: T? = null
}
