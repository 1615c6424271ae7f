/*
 * Feeds a RecyclerView from a flat list of Data rows, each tagged as a content card, footer or
 * banner. The tag's ordinal is the view type, and onCreateViewHolder uses it to pick the holder.
 * Holders bind with this adapter as their click listener, so grab clicks come back here and are
 * sent on with the BroadOrder of that row. Card holders get their operatorListener set on attach
 * and cleared on detach. While the adapter is attached to a RecyclerView it keeps a scroll
 * listener there, and it holds the last tips pop a holder reported so it can be dismissed later.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.tools.widgets.GuidePop

class InstantOrderListAdapter : RecyclerView.Adapter<BaseRecyclerViewHolder>(), View.OnClickListener,
    OrderChooserViewHolder.OnTipsPopShownListener {
    enum class DataType {
        CONTENT, FOOTER, BANNER
    }

    /**
     * For CONTENT rows, data must hold a BroadOrder, because onClick casts it to one.
     */
    class Data(val type: DataType, var rawIndex:Int = 0, var data: Any? = null)

    /**
     * Created on first use from the context that ContextProviderService gives, not from the parent
     * view's context.
     */
    private val _layoutInflater by lazy {
        LayoutInflater.from(ContextProviderService.getInstance().context)
    }

    private val mList = ArrayList<Data>()

    private var mOnBusinessOperatorListener: OnBusinessOperatorListener? = null

    /**
     * The same instance is added and later removed, so removeOnScrollListener finds the one that
     * was registered.
     */
    private val mScrollListener = ScrollListener(this)

    /**
     * Replaces every row and redraws the whole list. resetSecurityReportInfo runs before the new
     * rows go in, on each refresh.
     */
    fun refreshData(list: List<Data>) {
        OrderSelectorGrabButton.resetSecurityReportInfo()
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * viewType is the DataType ordinal returned by getItemViewType, so an unknown value throws
     * instead of building a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return when {
            viewType == DataType.CONTENT.ordinal -> {
                val view = _layoutInflater.inflate(R.layout.layout_instant_order_card, parent, false)
                OrderChooserViewHolder(view, this)
            }
            viewType == DataType.FOOTER.ordinal -> {
                val view =
                    _layoutInflater.inflate(R.layout.layout_order_selector_order_list_footer, parent, false)
                FootViewViewHolder(view)
            }
            // The banner has no layout file, so its view is built in code at full width and
            // content height.
            viewType == DataType.BANNER.ordinal -> {
                val itemView = OrderSelectorBannerView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                BannerViewHolder(itemView)
            }
            else -> {
                throw IllegalStateException("Unknown item")
            }
        }
    }

    /**
     * The holder gets its row, its position and this adapter, which it uses as its click listener.
     */
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        val item = mList[position]
        holder.bind(item, position, this)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].type.ordinal
    }

    /**
     * For a grab click the view's tag is read as an Int row index. For example, tag 3 sends
     * mList[3].data as a BroadOrder. With no listener set, the click is dropped and the row is not
     * read.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.refreshTipsBtn -> {
                mOnBusinessOperatorListener?.onRefreshTipsClick()
            }
            R.id.grabBtn -> {
                val pos = v.tag as Int
                val listener = mOnBusinessOperatorListener
                if (listener != null) {
                    val order = mList[pos].data as BroadOrder
                    listener.onGrabClick(v, pos, order)
                }
            }
        }
    }


    fun setOnBusinessOperatorListener(listener: OnBusinessOperatorListener?) {
        mOnBusinessOperatorListener = listener
    }


    override fun onViewAttachedToWindow(holder: BaseRecyclerViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is OrderChooserViewHolder -> {
                // The adapter position can be RecyclerView.NO_POSITION here if the row is pending
                // removal. A card attached again without a rebind gets its listener back here.
                holder.operatorListener = this
                mOnBusinessOperatorListener?.onItemAttached(
                    holder.itemView, holder.adapterPosition, holder.operatorListener)
            }
        }
    }


    override fun onViewDetachedFromWindow(holder: BaseRecyclerViewHolder) {
        when (holder) {
            is OrderChooserViewHolder -> {
                // The listener is dropped on detach so that an off-screen card no longer reports
                // to it. The next attach sets it again and hands it out.
                holder.operatorListener = null
            }
        }
        // The listener is cleared before super runs, so the holder is already silent when detach
        // finishes.
        super.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(mScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The scroll listener is removed and any open pop is dismissed before super, so no pop
        // outlives the list it points into.
        recyclerView.removeOnScrollListener(mScrollListener)
        hideTipsPop()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Only the pop reported most recently is kept, and a new report replaces the old reference.
     */
    private var mShowingGuidePop: GuidePop? = null
    override fun onTipsPopShown(pop: GuidePop) {
        mShowingGuidePop = pop
    }

    /** The list came to rest: a tips pop would point at a card that moved. */
    fun onScrollIdle() = hideTipsPop()

    /**
     * Dismisses the pop and then forgets it, so a second call does nothing.
     */
    fun hideTipsPop() {
        mShowingGuidePop?.dismiss()
        mShowingGuidePop = null
    }
}
