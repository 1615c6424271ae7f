/*
 * Holds the order selector's defaults: refresh and alert timings in seconds, paging and sort
 * settings, filter values, two resource strings and one error code.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.FragmentUtils

class OrderSelectorConstants {
    companion object {

        /**
         * 默认的更新不通知起始时间
         */
        const val DEFAULT_DIFF_ON_MODIFY_TIME = 1800

        /**
         * 60 * 3 gives 180 seconds.
         */
        const val AUTO_REFRESH_DURATION_IN_SECOND: Long = 60 * 3

        const val CLOSE_ALERT_THRESHOLD_IN_SECOND: Long = 30

        const val DEFAULT_RESERVE_TIME: Long = 0

        /**
         * 默认的距离范围设定
         */
        const val DEFAULT_DISTANCE_LIMIT = 80

        const val DEFAULT_PAGING_INDEX = 0

        const val DEFAULT_PAGING_SIZE = 10;

        const val DEFAULT_ORDER_SORT_TYPE = 0

        const val DEFAULT_PASSING_DEGREE_ON_NO_GRAB = -1

        const val DEFAULT_SELECTED_PASSING_DEGREE = 3000

        const val DEFAULT_SELECTED_TIME_RANGE = 30

        const val GRAB_NOTICE_DURATION_IN_SECONDS = 5

        /**
         * Unlike the const values, these are read from resources once, when the companion first
         * initializes, and are kept after that.
         */
        val AUTO_REFRESH_DESC: String = FragmentUtils.getString(R.string.auto_refresh_desc)

        val CLOSE_ALERT_DESC: String = FragmentUtils.getString(R.string.order_selector_close_notice_desc)

        class ErrorNo {
            companion object {
                /**
                 * 预约单详情响应非法
                 */
                const val RESPONSE_ILLEGAL_RESERVE_ORDER_DETAIL = 505122
            }
        }

    }
}
