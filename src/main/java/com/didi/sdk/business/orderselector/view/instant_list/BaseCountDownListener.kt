/*
 * Base for countdown listeners that must also react to the preparing view being shown or hidden.
 */
package com.didi.sdk.business.orderselector.view.instant_list

/**
 * 自动刷新倒计时监听
 */
abstract class BaseCountDownListener(override var desc: String = ""):CountDownListener(desc) {
    abstract fun updatePreparingCloseFlag(isPreparingViewVisible:Boolean)
}
