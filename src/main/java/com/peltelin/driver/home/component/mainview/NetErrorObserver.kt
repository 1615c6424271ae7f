/*
 * Switches the fragment between its item list and its network error layout. True hides the list
 * and shows the error layout, and false does the reverse.
 */
package com.peltelin.driver.home.component.mainview

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R

internal class NetErrorObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(netError: Boolean?) {
        // A null value throws here, so the observed data must always hold true or false.
        if (netError!!) {
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).visibility = View.GONE;
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error_layout).visibility = View.VISIBLE;
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error_layout).visibility = View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).visibility = View.VISIBLE;
        }
    }
}
