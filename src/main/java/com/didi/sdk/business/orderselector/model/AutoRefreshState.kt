package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.orderselector.constants.RequestScene

/**
 * A countdown shown above the list: status 1 loading, 2 counting down, others hidden; the
 * seconds left and the text after them; refreshType 2 marks the closing countdown.
 */
class AutoRefreshState(
    var status: Int = 0,
    var durationInSecond: Long = 0,
    var desc: String = "",
    var refreshType: Int = 0,
    var requestScene: RequestScene? = null
)

/**
 * Whether the grab loading dialog shows, and for which dispatch type.
 */
class GrabLoadingState(var isLoading: Boolean, var orderDispatchType: Int?)

/**
 * What the list page shows, with the data it needs.
 */
class OrderSelectorPageType(var type: Type, val data: Any?) {
    enum class Type { NONE, ORDER_LIST, EMPTY_ORDER_LIST, NET_ERROR, DISALLOW, DEFAULT }
}

/**
 * The sort types the server offers and the one chosen; the flags ask the page to open the panel
 * or show the chosen type once.
 */
class OrderSelectorSortInfo {
    /**
     * Null until a sort type is set.
     */
    var sortType: OrderSelectorSortType? = null
    /**
     * Empty, not null, before it is set.
     */
    var sortTypes: List<OrderSelectorSortType> = emptyList()
    var needShowPanel = false
    var needUpdateSortType = false
    /**
     * All three flags start false.
     */
    var isInitialized = false
}

/**
 * The server's answer when the driver drives too fast to pick orders.
 */
class OrderSelectorSpeedInterceptInfo(val message: String?)
