/*
 * Shared selector constants; the log tag ends in a space so text can follow it directly.
 */
package com.didi.sdk.business.orderselector.constants

/**
 * 常量汇总
 *
 */
object Constant {
    const val SELECTOR_LOG_TAG = "[new order selector] "
}
