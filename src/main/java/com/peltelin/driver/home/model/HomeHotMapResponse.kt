package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/**
 * 首页热力图信息
 */
class HomeHotMapResponse : HomeResponse<HomeHotMapResponse.HotMapInfo>() {

    class HotMapInfo {
        /** Orders waiting near the driver. */
        @SerializedName("order_count")
        var orderCount: Int = 0

        @SerializedName("level")
        var level: Int = 0

        /** Seconds until the next refresh; absent leaves the default. */
        @SerializedName("refresh_interval")
        var interval: Long? = null

        /**
         * Seconds become milliseconds, e.g. 30 becomes 30000. Null stays null.
         */
        fun refreshInterval(): Long? = interval?.let { it * 1000 }
    }
}
