/*
 * Handles each new item list by making sure the fragment's list view has an adapter and passing
 * that adapter the new list. It hides the global loading indicator once the view model reports
 * items.
 */
package com.peltelin.driver.home.component.mainview

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R
import com.peltelin.driver.util.LoadingHelper

internal class ItemListObserver(private val fragment: HomeFragment) : Observer<List<HomeListAdapter.ItemData>> {
    override fun onChanged(list: List<HomeListAdapter.ItemData>?) {
        var adapter = fragment.adapter
        if (adapter == null) {
            // The adapter is created lazily on the first data delivery
            adapter = HomeListAdapter().also {
                fragment.adapter = it
                fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).adapter = it
            }
        }
        adapter.refresh(list)
        // With no items, the loading indicator stays up.
        if (fragment.viewModel.hasItems()) {
            LoadingHelper.getInstance().hideLoading()
        }
    }
}
