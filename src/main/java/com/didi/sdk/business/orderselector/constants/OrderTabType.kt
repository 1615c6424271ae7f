package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.FragmentUtils

/**
 * The tabs of the order selector; the title is the tab's label.
 */
enum class OrderTabType(private val titleId: Int) {
    /**
     * Both tabs use the same label resource.
     */
    HH_SELECTOR(R.string.order_selector_tab_instant),
    TAB_INSTANT(R.string.order_selector_tab_instant);

    /**
     * Looked up on each read, so the label follows the current resources.
     */
    val title: String get() = FragmentUtils.getString(titleId)
}

/**
 * What the pull-to-refresh layout shows after a request.
 */
enum class RefreshLayoutState {
    AUTO_REFRESH, REFRESH_SUCCEED, REFRESH_SUCCEED_WITH_NO_MORE, REFRESH_FAIL,
    LOAD_SUCCEED, LOAD_SUCCEED_WITH_NO_MORE, LOAD_FAIL
}

/**
 * The errno of the order list answer.
 */
enum class ErrorCode(val code: Int) {
    /**
     * Only these two errnos are named. Any other value matches neither.
     */
    SUCCESS(0), DISALLOW(40101)
}

/**
 * Whether the order selector is open now.
 */
enum class OpenStatus(val value: Int) {
    /**
     * OPEN's ordinal is 0 but its value is 1, so server ints must be compared by value.
     */
    OPEN(1), CLOSED(0)
}

/**
 * What started an order list request.
 */
enum class RequestScene {
    FIRST_PAGE, PULL_TO_REFRESH, TIPS_BUTTON, CHANGE_SORT, LOAD_MORE, GRAB_FAILED, RETRY, AUTO_REFRESH, GRAB
}

/**
 * What a request does to the list: replaces it, appends to it, or grabs from it.
 */
enum class OperationType {
    REFRESH, LOAD_MORE, GRAB
}
