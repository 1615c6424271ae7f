/*
 * Supplies an Apollo request handler that adds device, driver and app fields to every request it
 * handles. The handler fills a parameter map when it is constructed and registers itself for login
 * changes. On each login change it rebuilds the map and then calls Apollo.refresh(), so the new
 * request carries the new values.
 */
package com.didi.sdk.foundation.apollo

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DeviceInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams
import kotlin.jvm.JvmStatic

class ToggleConstants {

    companion object {
        const val HOST = "https://config.example/"

        @JvmStatic
        fun getReqHandler(): RequestHandler {
            // Each call builds a new handler, and each handler registers its own login listener.
            return HhApolloReqHandler()
        }
    }

    private class HhApolloReqHandler: RequestHandler(), DriverInfoServiceProvider.LoginStateChangedListener {

        /**
         * The same map is read by handleRequestParams and rewritten by refreshParams.
         */
        private val bizCommonParams = mutableMapOf<String, Any?>()

        init {
            // Filling the map before registering means the parameters exist even if no login
            // change ever fires.
            refreshParams()
            DriverInfoService.getInstance().addLoginStateChangedListener(this)
        }

        override fun handleRequestParams(requestParams: RequestParams) {
            // On a key clash, putAll overwrites the request's own value with the cached one.
            requestParams.params.putAll(bizCommonParams)
        }

        override fun onLoginStateChanged(isLoggedIn: Boolean) {
            // The map is rebuilt before Apollo.refresh() so that the refresh request uses the new
            // login state.
            refreshParams()
            Apollo.refresh()
        }

        private fun refreshParams() {
            bizCommonParams.clear()
            bizCommonParams["model"] = DeviceInfoService.getInstance().model
            // A null car level or city is stored as an empty string, so both keys are always sent.
            bizCommonParams["car_level"] = DriverInfoService.getInstance().carLevel ?: ""
            bizCommonParams["registered_city"] = DriverInfoService.getInstance().registeredCity ?: ""
            bizCommonParams["app_id"] = AppInfoService.getInstance().appId
        }
    }
}
