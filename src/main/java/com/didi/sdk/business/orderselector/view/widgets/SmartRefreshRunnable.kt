/*
 * Defers a call to the layout's finishRefreshSuper, with the given delay, success and no-more-data
 * values, until the runnable is run.
 */
package com.didi.sdk.business.orderselector.view.widgets

internal class SmartRefreshRunnable(
    private val refreshLayout: KfSmartRefreshLayout,
    private val delay: Int,
    private val success: Boolean,
    private val noMoreData: Boolean?
) : Runnable {

    override fun run() {
        refreshLayout.finishRefreshSuper(delay, success, noMoreData)
    }

}
