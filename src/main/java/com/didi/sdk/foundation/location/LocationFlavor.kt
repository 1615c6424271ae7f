/*
 * Location helpers built on remote toggles and a network request. updateCityId builds a
 * dGeoReverse/index request, adds the last known coordinates only when the driver's access state
 * is open and a location exists, and hands the reply to UpdateCityIdCallback. The two toggle
 * readers decide whether location caching is allowed and how often the city id should be
 * refreshed.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.location.LocationConstants.Companion.DEFAULT_CITY_ID_UPDATE_INTERVAL
import com.didi.sdk.foundation.location.LocationConstants.Companion.DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY
import com.didi.sdk.foundation.location.LocationConstants.Companion.DRIVER_UPDATE_CITY_ID_CONFIG
import com.didi.sdk.foundation.location.LocationConstants.Companion.PARAM_TIME_INTERVAL
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest

class LocationFlavor {

    companion object {
        /**
         * 直接调用接口
         * @param callback
         */
        @JvmStatic fun updateCityId(callback : LocationServiceProvider.GetCityIdCallback) {
            val builder: NetRequest.Builder = NetRequest.Builder().url("dGeoReverse/index")
            val info: DriverInfoService = DriverInfoService.getInstance()
            // When access is closed or no last location is known, the request is still sent, just
            // without lat and lng.
            if (info.getAccessState().isOpen()) {
                val locationService : LocationService = LocationService.getInstance()
                val lastLocation: LocationServiceProvider.ProviderLocation? = locationService.getLastLocation()
                if (lastLocation != null) {
                    builder.param("lat", lastLocation.lat)
                    builder.param("lng", lastLocation.lng)
                }
            }
            NetManager.getInstance().sendRequest(builder.build(), UpdateCityIdCallback(callback))
        }

        @JvmStatic fun isLocationCacheEnable(): Boolean {
            return ToggleService.getInstance().getToggle(DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY).allow()
        }

        // 获取更新cityid的间隔，返回单位（毫秒），配置下发的单位为分钟
        @JvmStatic fun getUpdateCityInterval(): Long {
            val feature = ToggleService.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG).takeIf { it.allow() }
            // A disabled toggle, or one with no experiment, also ends in the default returned
            // below.
            if (feature != null) {
                feature.getExperiment()?.let {
                    val interval = it.getParam(PARAM_TIME_INTERVAL, 0L) ?: 0L
                    // For example, a parameter of 5 gives 5 * 60 * 1000 = 300000 ms, while a
                    // missing, zero or negative value falls back to 20 minutes, which is 1200000
                    // ms.
                    return (if (interval > 0) interval else DEFAULT_CITY_ID_UPDATE_INTERVAL) * 60 * 1000
                }
            }
            return DEFAULT_CITY_ID_UPDATE_INTERVAL * 60 * 1000
        }
    }
    
}
