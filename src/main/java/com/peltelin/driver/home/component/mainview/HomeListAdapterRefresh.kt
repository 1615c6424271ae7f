/*
 * Diffs the adapter's current list against a new list, then swaps in the new list and dispatches
 * the changes on the UI thread.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.DiffUtil
import com.didi.sdk.tools.utils.UiThreadUtil

internal class HomeListAdapterRefresh(private val adapter: HomeListAdapter,
                                      private val list: List<HomeListAdapter.ItemData>) : () -> Unit {
    override fun invoke() {
        // Passing true asks DiffUtil to detect moved items as well.
        val result = DiffUtil.calculateDiff(HomeListAdapter.DiffCallback(adapter.mList, list),
                true)
        UiThreadUtil.runOnUiThread {
            adapter.mList = list
            result.dispatchUpdatesTo(adapter.mUpdateCallback)
        }
    }
}
