package com.peltelin.driver.home

import com.didi.sdk.business.api.LocationServiceProvider

class GetCityIdCallback internal constructor(
    private val requestHandler: HomeRepository.RequestHandler
) : LocationServiceProvider.GetCityIdCallback {

    override fun onSucceedInGetCityId(cityId: String) {
        with(requestHandler) {
            // With a pending request the counter is raised and that request is passed on;
            // otherwise request 8 is finished and Unit is passed instead.
            var errorPageInfo: Any? = pendingRequest
            if (errorPageInfo != null) {
                requestCount.incrementAndGet()
            } else {
                finishRequest(8)
                errorPageInfo = Unit
            }
            onCityIdResult(errorPageInfo)
        }
    }

    /**
     * A failed city lookup finishes request 8 without calling onCityIdResult.
     */
    override fun onFailedToGetCityId() {
        requestHandler.finishRequest(8)
    }

}
