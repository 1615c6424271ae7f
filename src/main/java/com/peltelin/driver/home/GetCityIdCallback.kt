/*
 * Reports a city-id lookup to the home request handler. The city flag is marked finished on
 * failure, or on success when no request is pending.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.LocationServiceProvider

class GetCityIdCallback internal constructor(
    private val requestHandler: HomeRepository.RequestHandler
) : LocationServiceProvider.GetCityIdCallback {

    override fun onSucceedInGetCityId(cityId: String) {
        with(requestHandler) {
            // A pending request is counted and passed on as is; otherwise Unit is passed in its
            // place.
            var request: Any? = pendingRequest
            if (request != null) {
                requestCount.incrementAndGet()
            } else {
                finishRequest(HomeRepository.FLAG_CITY)
                request = Unit
            }
            onCityIdResult(request)
        }
    }

    override fun onFailedToGetCityId() {
        requestHandler.finishRequest(HomeRepository.FLAG_CITY)
    }

}
