/*
 * Turns each RefreshLayoutState into calls on the pull-to-refresh layout. Refresh and load-more
 * results finish the matching animation, and each state except REFRESH_FAIL and AUTO_REFRESH also
 * sets whether load-more is enabled. Before any branch runs, the tips popup is hidden at once and
 * again one second later, so a popup shown in that gap is removed too. Each branch finds the views
 * through requireView, so the observer must only fire while the fragment has a view.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.RefreshLayoutState
import com.didi.sdk.business.orderselector.view.widgets.KfSmartRefreshLayout
import com.didi.sdk.tools.utils.EventBusUtils

class RefreshStateObserver(private val fragment: InstantOrderListFragment) : Observer<RefreshLayoutState> {
    override fun onChanged(state: RefreshLayoutState?) {
        handleRefreshState(state)
    }

    private fun handleRefreshState(state: RefreshLayoutState?) {
        InstantOrderListFragment.hideTipsPopRunnable(fragment).run()
        // This delayed hide still runs when the AUTO_REFRESH branch returns early below.
        EventBusUtils.postDelayed(InstantOrderListFragment.hideTipsPopRunnable(fragment), 1000L)
        when (state) {
            RefreshLayoutState.AUTO_REFRESH -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState AUTO_REFRESH 1")
                // A refresh already in progress is left alone, so the animation does not restart
                // and the list is not scrolled.
                if (fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                    return
                }
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState AUTO_REFRESH 2")
                // Scrolling to item 0 before the animation starts puts the list at its top when
                // the header appears.
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).autoRefreshAnimationOnly()
            }
            RefreshLayoutState.REFRESH_SUCCEED -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState REFRESH_SUCCEED")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).onRefreshSucceed()
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            }
            // The two no-more states turn load-more off, while both succeed states, LOAD_FAIL and
            // unknown states turn it back on so paging can be tried again.
            RefreshLayoutState.REFRESH_SUCCEED_WITH_NO_MORE -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState REFRESH_SUCCEED_WITH_NO_MORE")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setNoMoreData()
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            }
            // A failed refresh ends the animation as unsuccessful but leaves load-more as it was.
            RefreshLayoutState.REFRESH_FAIL -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState  REFRESH_FAIL")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).onRefreshFinished(false)
            }
            RefreshLayoutState.LOAD_SUCCEED -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState LOAD_SUCCEED")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).onLoadMoreSucceed()
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            }
            RefreshLayoutState.LOAD_SUCCEED_WITH_NO_MORE -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState  LOAD_SUCCEED_WITH_NO_MORE")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).onLoadMoreNoMore()
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            }
            RefreshLayoutState.LOAD_FAIL -> {
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState  LOAD_FAIL")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).onLoadMoreFinished(false)
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            }
            else -> {
                // Null and any state not listed above end up here and still enable load-more.
                BusinessLogger.getInstance().log("orders -> ", "refreshLayoutState  unknown")
                fragment.requireView().findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            }
        }
    }
}
