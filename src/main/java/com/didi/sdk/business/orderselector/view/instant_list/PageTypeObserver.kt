/*
 * Turns each page-state value for the instant order list into UI changes on the owning fragment.
 * Every update first runs the fragment's tips-hiding runnable and then switches on the type. An
 * order list becomes adapter rows. Empty, network-error and default states go to the error holder.
 * A disallow state navigates to the time-fence screen. Each handled branch logs the state, and all
 * but a DEFAULT without a true flag report a page-show code to the view model. The data field is
 * cast per branch, so the producer must pair each type with its matching payload.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.view.widgets.RefreshResultTipsView
import com.didi.sdk.foundation.tools.FragmentUtils

class PageTypeObserver(private val fragment: InstantOrderListFragment): Observer<OrderSelectorPageType> {
    override fun onChanged(t: OrderSelectorPageType?) {
        // A null emission throws NullPointerException here rather than being ignored.
        handlePageType(t!!)
    }

    fun handlePageType(pageType: OrderSelectorPageType) {
        // The tips-pop runnable runs before any branch, so it fires on every state change,
        // including NONE.
        fragment.hideTipsPopRunnable.run()
        // NONE and any other unlisted type fall to the empty else branch, so they only hide the
        // tips.
        when (pageType.type) {
            OrderSelectorPageType.Type.ORDER_LIST -> {
                BusinessLogger.instance.log("orders -> ", "pageInfo.observe -> ORDER_LIST")
                fragment.viewModel.trackPageShow(0)
                fragment.listErrorHolder?.hide()
                (pageType.data as InstantOrderListResponse.OrderInfo).let {info ->
                    info.extraInfo?.let { fragment.requireView().findViewById<RefreshResultTipsView>(R.id.succeedView).text = if (it.count > 0) fragment.getString(R.string.order_selector_refresh_result_succeed, it.count.toString()) else FragmentUtils.getString(R.string.order_selector_refresh_result_succeed_with_nodata) }
                    // Rows are built in order: an optional banner row at position 0, one content
                    // row per order carrying its index, then a footer. For example, banners plus 3
                    // orders with hasMore false give 5 rows: banner, content 0, 1, 2, and footer.
                    val dataList = ArrayList<InstantOrderListAdapter.Data>()
                    if (!info.extraInfo?.bannerList.isNullOrEmpty())
                        dataList.add(InstantOrderListAdapter.Data(InstantOrderListAdapter.DataType.BANNER, 0, info.extraInfo!!.bannerList))
                    info.orders?.forEachIndexed { index, item ->
                        dataList.add(InstantOrderListAdapter.Data(InstantOrderListAdapter.DataType.CONTENT, index, item))
                    }
                    // The footer is added only when no further page exists, which marks the end of
                    // the list.
                    if (!info.hasMore)
                        dataList.add(InstantOrderListAdapter.Data(InstantOrderListAdapter.DataType.FOOTER))
                    fragment.adapter.refreshData(dataList)
                }
            }
            OrderSelectorPageType.Type.EMPTY_ORDER_LIST -> {
                BusinessLogger.instance.log("orders -> ", "pageInfo.observe -> EMPTY_ORDER_LIST")
                fragment.viewModel.trackPageShow(5)
                // The safe cast means a payload that is not OrderInfo passes null to setData.
                fragment.errorHolder?.setData((pageType.data as? InstantOrderListResponse.OrderInfo)?.extraInfo?.bannerList)
            }
            OrderSelectorPageType.Type.NET_ERROR -> {
                BusinessLogger.instance.log("orders -> ", "pageInfo.observe -> NET_ERROR")
                fragment.viewModel.trackPageShow(6)
                fragment.errorHolder?.showNetError()
            }
            OrderSelectorPageType.Type.DISALLOW -> {
                BusinessLogger.instance.log("orders -> ", "pageInfo.observe -> DISALLOW")
                fragment.viewModel.trackPageShow(1)
                // Resetting the stored type to NONE means a later redelivery of this same object
                // falls to the else branch instead of navigating again.
                pageType.type = OrderSelectorPageType.Type.NONE
                val disableInfo = pageType.data as OrderSelectorDisableInfo
                FragmentUtils.navigate(fragment, InstantOrderListFragmentDirections.actionToTimeFence(disableInfo))
            }
            OrderSelectorPageType.Type.DEFAULT -> {
                BusinessLogger.instance.log("orders -> ", "pageInfo.observe -> DEFAULT")
                // The payload may be missing or not a Boolean; only an explicit true reports code
                // 7.
                val isShowPageShow = pageType.data as? Boolean
                if (isShowPageShow == true) {
                    fragment.viewModel.trackPageShow(7)
                }
                fragment.errorHolder?.showDefault()
            }
            else -> {}
        }
    }
}
