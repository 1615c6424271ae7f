/*
 * Holds the home list rows and applies a new list as a diff. DiffCallback compares the old list
 * with the new one, and the updates go through a batching callback that is created on first use.
 * Each row's type picks its view holder, and binding hands the holder the whole ItemData.
 */
package com.peltelin.driver.home.component.mainview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.home.component.mainview.viewholder.emptytips.HomeEmptyViewHolder
import com.peltelin.driver.home.component.mainview.viewholder.reward.HomeRewardListHeaderViewHolder
import com.peltelin.driver.home.component.mainview.weakmsg.HomeWeakMsgViewHolder

/**
 * 首页列表：奖励标题行、消息卡片与空白提示行
 */
class HomeListAdapter : RecyclerView.Adapter<HomeListAdapter.AbsViewHolder>() {

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_MSG = 3
        const val TYPE_REWARD_HEADER = 7
    }

    /** One row: its type and the data that its view holder shows. */
    data class ItemData(val type: Int, val data: Any?)

    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: ItemData, layoutPosition: Int)
    }

    /** Rows are the same when type and data are; only equal data keeps the row's content. */
    class DiffCallback(private val oldList: List<ItemData>, private val newList: List<ItemData>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Only message rows need identical or equal data to match. A reward header or empty
            // row matches any row of its type, so new reward data updates the existing row instead
            // of removing and inserting it.
            return old.type == new.type && (old.data === new.data || old.data == new.data || old.type != TYPE_MSG)
        }

        /**
         * ItemData is a data class, so this compares both type and data with equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    var mList: List<ItemData> = emptyList()

    val mUpdateCallback: BatchingListUpdateCallback by lazy(HomeListAdapterUpdateCallback(this))

    fun refresh(list: List<ItemData>?) {
        // Null is treated as an empty list, which clears every row.
        HomeListAdapterRefresh(this, list ?: emptyList()).invoke()
    }

    override fun getItemViewType(position: Int): Int = mList[position].type

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_REWARD_HEADER -> HomeRewardListHeaderViewHolder.build(inflater, parent)
            TYPE_MSG -> HomeWeakMsgViewHolder.build(inflater, parent)
            else -> HomeEmptyViewHolder.build(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) {
        holder.bind(mList[position], holder.layoutPosition)
    }
}
