/*
 * Gson model of the home location answer: the address, the city id, and a refresh interval in
 * seconds that refreshInterval turns into milliseconds.
 */
package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/**
 * 首页定位信息
 */
class HomeLocNetResponse : HomeResponse<HomeLocNetResponse.LocInfo>() {

    class LocInfo {
        @SerializedName("address")
        var address: String? = null

        @SerializedName("city_id")
        var cityId: String? = null

        /** Seconds until the next refresh; absent leaves the default. */
        @SerializedName("refresh_interval")
        var interval: Long? = null

        /**
         * Multiplies by 1000, so 30 becomes 30000; a null interval stays null.
         */
        fun refreshInterval(): Long? = interval?.let { it * 1000 }
    }
}
