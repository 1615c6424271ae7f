/*
 * Wraps the adapter so that adjacent list changes of the same kind are merged before the adapter
 * is notified.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback

internal class HomeListAdapterUpdateCallback(private val adapter: HomeListAdapter) : () -> BatchingListUpdateCallback {
    override fun invoke(): BatchingListUpdateCallback =
            BatchingListUpdateCallback(AdapterListUpdateCallback(adapter))
}
