/*
 * Holds fixed location settings plus the toggle names and parameter key that LocationFlavor reads
 * to decide caching and the city id refresh interval.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.foundation.protobuf.CoordinateType

class LocationConstants {

    companion object {
        const val FLP_ENABLE = true
        const val KEY_DRIVER_LOCATE_MODULE = "driver_key"
        const val APP_ID = "gs"
        @JvmField val COORDINATE_TYPE = CoordinateType.GCJ_02

        const val DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY = "hh_driver_biz_cache_location_enable_by_location_ability"
        // update-city-id Toggle config; 平时默认20分钟更新一次
        const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
        const val PARAM_TIME_INTERVAL = "time_interval"
        /**
         * The value is in minutes, and LocationFlavor multiplies it by 60000 to get milliseconds.
         */
        const val DEFAULT_CITY_ID_UPDATE_INTERVAL : Long = 20
    }
}
