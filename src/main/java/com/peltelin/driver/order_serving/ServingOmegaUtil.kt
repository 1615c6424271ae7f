/*
 * Groups page-type string constants for the order-serving screens and the trip end and cancel
 * pages. The class has no other state or behavior.
 */
package com.peltelin.driver.order_serving

class ServingOmegaUtil {

    /**
     * Each const val is inlined into callers at compile time.
     */
    companion object {
        /**
         * 服务中全屏订单页
         */
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"

        /**
         * 服务中全屏订单分账页
         */
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"

        /**
         * 乘客已登车页面
         */
        const val PAGE_TYPE_ORDER_SERVING_AS_TRIP = "trip"

        /**
         * 服务全屏订单更多页
         */
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"

        /**
         * 行程结束页
         */
        const val PAGE_TYPE_TRIP_END = "trip_end"

        /**
         * 行程取消页
         */
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"
    }
}
