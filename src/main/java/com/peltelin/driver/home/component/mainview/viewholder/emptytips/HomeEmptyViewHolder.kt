/*
 * Supplies a home-list row with a fixed layout: the companion build inflates it, and bind ignores
 * its item and position, so every bound row looks the same.
 */
package com.peltelin.driver.home.component.mainview.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter

class HomeEmptyViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {


    override fun bind(itemData: HomeListAdapter.ItemData, layoutPosition: Int) {

    }

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup): HomeEmptyViewHolder {
            // Passing false lets root size the layout params while the list itself attaches the
            // view.
            val itemView = layoutInflater.inflate(R.layout.layout_home_empty_view, root, false)
            return HomeEmptyViewHolder(itemView)
        }
    }
}
