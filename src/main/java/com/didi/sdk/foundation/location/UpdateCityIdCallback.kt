/*
 * Turns the reverse-geocode reply into a city id result for the caller's callback, reporting the
 * city before signalling success.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter

class UpdateCityIdCallback internal constructor(// 回调
        private val callback: LocationServiceProvider.GetCityIdCallback) : NetRequestCallbackAdapter<NGeoReverseResponse?>() {

    override fun onReceiveResponse(id: String?, result: NGeoReverseResponse?) {
        // A missing body or any nonzero errno counts as failure, as does any network error handled
        // below.
        if (result == null || result.errno != 0) {
            callback.onFail()
            return
        }
        val cityInfo: NGeoReverseResponse.CityInfo? = result.data
        // An empty or "0" city id is treated as no city, so onSuccess is only reached with a real
        // id.
        if (cityInfo == null || cityInfo.getCityId().isNullOrEmpty() || cityInfo.getCityId().equals("0")) {
            callback.onFail()
            return
        }
        CityIdReporter.getInstance().report( null, cityInfo.getCityId()!!, cityInfo.getCityName(), null,
                null, cityInfo.getCityType())
        callback.onSuccess(cityInfo.getCityId()!!)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        callback.onFail()
    }

}
