/*
 * Builds the list page's views and connects them both ways with InstantOrderListViewModel. Clicks,
 * pulls, load-more, the sort choice and row actions call into the view model, and each of its
 * LiveData fields has an observer, bound to the view's lifecycle, that updates the page. The view
 * model comes from the activity's store, so it outlives this view and is shared with anything else
 * in the activity that asks for the same class. ErrorHolder exists only while the view does. The
 * companion gives outside code the fragment's runnable, view model and a dismiss callback.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.business.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.orderselector.view.widgets.AutoRefreshCountDownView
import com.didi.sdk.business.orderselector.view.widgets.KfSmartRefreshLayout
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.business.orderselector.view.widgets.RefreshResultTipsView
import com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk.OrderGrabLoadingDialog
import com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk.OrderSortTypeDialog

/**
 * The instant order list page: the sort type, the auto-refresh countdown, the orders that pull to
 * refresh and load more, and the empty or net-error view in their place. Its view model is the
 * activity's, which also hears the page's touches.
 */
class InstantOrderListFragment : Fragment(), OnBusinessOperatorListener, OrderSortTypeDialog.OnSelectedListener {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var viewModel: InstantOrderListViewModel
    /**
     * Kept on the fragment rather than the view, so a recreated view gets the same adapter back.
     */
    val adapter = InstantOrderListAdapter()
    /**
     * One instance per fragment, shared through the companion and the dismiss callback; it hides
     * the row tips pop.
     */
    val hideTipsPopRunnable = Runnable { adapter.hideTipsPop() }
    /**
     * Lives with the view: created in onViewCreated and cleared in onDestroyView, so no destroyed
     * view is held.
     */
    var errorHolder: ErrorHolder? = null
    val listErrorHolder get() = errorHolder
    var grabLoadingDialog: OrderGrabLoadingDialog? = null
    var sortDialog: OrderSortTypeDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_instant_order_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taken first, because the listeners below and ErrorHolder's retry button call into it.
        viewModel = ViewModelProvider(requireActivity()).get(InstantOrderListViewModel::class.java)
        errorHolder = ErrorHolder(view)
        adapter.setOnBusinessOperatorListener(this)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@InstantOrderListFragment.adapter
        }
        view.findViewById<KfSmartRefreshLayout>(R.id.refreshLayout).apply {
            setRefreshResultView(view.findViewById<RefreshResultTipsView>(R.id.succeedView))
            setOnRefreshListener { viewModel.notifyPullToRefresh() }
            setOnLoadMoreListener { viewModel.notifyLoadMore() }
        }
        view.findViewById<View>(R.id.sortTypeView).setOnClickListener {
            // Reassigns the same object so the observers run again, since LiveData dispatches
            // every setValue. The panel is asked for only when sort types exist, and nothing
            // happens before any sort info is set.
            viewModel._sortTypeInfo.value?.let { info ->
                info.needShowPanel = info.sortTypes.isNotEmpty()
                viewModel._sortTypeInfo.value = info
            }
        }
        // Bound to the view's lifecycle, so the back handler is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, InstantOrderListBackPressedCallback(this, true))
        val owner = viewLifecycleOwner
        // Every observer uses the view's lifecycle, so none outlives the view or receives while it
        // is stopped.
        viewModel.pageInfo.observe(owner, PageTypeObserver(this))
        viewModel.refreshLayoutState.observe(owner, RefreshStateObserver(this))
        viewModel.sortTypeInfo.observe(owner, SortInfoObserver(viewModel, this))
        viewModel.autoRefreshStatus.observe(owner, AutoRefreshStateObserver(this))
        viewModel.closeRefreshStatus.observe(owner) {
            // Only refreshType 2 shows the close countdown; any other value leaves the countdown
            // view unchanged.
            if (it.refreshType == 2) view.findViewById<AutoRefreshCountDownView>(R.id.autoRefreshView)
                .showCloseCountDown(it.durationInSecond, OrderSelectorConstants.CLOSE_ALERT_DESC)
        }
        viewModel.grabLoadingStatus.observe(owner, GrabLoadingObserver(this))
        viewModel.grabOrderEvent.observe(owner) { viewModel.showGrabNotice(it) }
        viewModel.grabNoticeDialogInfo.observe(owner, DialogInfoObserver(this))
        viewModel.interceptDialogInfo.observe(owner, OnlineStatusObserver(this))
        viewModel.toastInfo.observe(owner, MessageObserver)
        // Called last, after every observer is in place.
        viewModel.setup(owner)
    }

    override fun onDestroyView() {
        // Dropped before super, so no reference to the old views remains.
        errorHolder = null
        super.onDestroyView()
    }

    override fun onRefreshTipsClick() = viewModel.notifyPullToRefreshByTipsBtn()

    /**
     * The clicked view must be the grab button, or the cast throws; its cheatModel goes with the
     * grab.
     */
    override fun onGrabClick(view: View, position: Int, order: BroadOrder) =
        viewModel.grabOrder(position, order, (view as OrderSelectorGrabButton).cheatModel)

    override fun onItemAttached(view: View, position: Int, listener: OrderChooserViewHolder.OnTipsPopShownListener?) {}

    override fun onSortTypeSelected(item: OrderSelectorSortType, index: Int) = viewModel.notifyRankTypeChanged(item, index)

    /**
     * The view in the list's place: the empty list with its banners, or the net error with retry.
     */
    inner class ErrorHolder(root: View) {
        private val errorView = root.findViewById<View>(R.id.errorView)
        private val errorText = root.findViewById<TextView>(R.id.errorText)
        private val retryBtn = root.findViewById<View>(R.id.retryBtn)
        private val banner = root.findViewById<OrderSelectorBannerView>(R.id.errorBanner)
        private val list = root.findViewById<View>(R.id.refreshLayout)

        init {
            // Retry calls refreshRetry with false, the non-pull case.
            retryBtn.setOnClickListener { viewModel.refreshRetry(false) }
        }

        fun hide() {
            errorView.visibility = View.GONE
            list.visibility = View.VISIBLE
        }

        // Calls show first, which hides the banner, and then hands the banners to the banner view.
        fun setData(banners: List<InstantOrderListResponse.ExtraInfo.BannerInfo>?) {
            show(R.string.order_selector_empty, false)
            banner.setData(banners)
        }

        fun showNetError() = show(R.string.order_selector_net_error, true)

        fun showDefault() = show(R.string.order_selector_empty, false)

        // With retry true (the net-error form), the retry button shows and the list is hidden;
        // with false, the list stays visible. Either way the banner is hidden and the error view
        // shown.
        private fun show(textId: Int, retry: Boolean) {
            errorText.setText(textId)
            retryBtn.visibility = if (retry) View.VISIBLE else View.GONE
            banner.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            list.visibility = if (retry) View.GONE else View.VISIBLE
        }
    }

    /**
     * Accessors that take the fragment, for code that holds one from outside.
     */
    companion object {
        fun hideTipsPopRunnable(f: InstantOrderListFragment) = f.hideTipsPopRunnable

        fun viewModelOf(f: InstantOrderListFragment) = f.viewModel

        fun dismissCallback(f: InstantOrderListFragment) = DialogServiceProvider.DismissCallback { f.hideTipsPopRunnable.run() }
    }
}
