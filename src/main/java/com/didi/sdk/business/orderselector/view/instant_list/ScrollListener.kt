/*
 * Tells the adapter each time the list comes to rest after a real vertical scroll.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val adapter:InstantOrderListAdapter):RecyclerView.OnScrollListener() {
    var isScrolled = false
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Moves that are only horizontal leave the flag unset.
        if(dy != 0){
            isScrolled = true
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Reaching idle without vertical movement does not call the adapter. The flag is reset so
        // that each scroll reports only once.
        if(isScrolled && newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.e("orders","onScrollStateChanged SCROLL_STATE_IDLE")
            adapter.onScrollIdle()
            isScrolled = false
        }
    }
}
