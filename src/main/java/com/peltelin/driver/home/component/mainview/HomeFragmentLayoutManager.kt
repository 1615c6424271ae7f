/*
 * Builds a vertical, non-reversed linear layout manager from the fragment's context, and each
 * invoke returns a new instance.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager

internal class HomeFragmentLayoutManager(private val fragment: HomeFragment) : () -> KfLinearLayoutManager {
    override fun invoke(): KfLinearLayoutManager =
            KfLinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
}
