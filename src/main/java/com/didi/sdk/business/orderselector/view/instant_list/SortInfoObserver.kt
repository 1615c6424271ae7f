/*
 * Applies sort changes from the view model to the fragment by opening the sort dialog and updating
 * the sort label. needShowPanel and needUpdateSortType are one-shot flags. Each is cleared before
 * it is acted on, so a re-delivered value does not reopen the dialog or repeat the update. The
 * dialog reference is kept on the fragment and shared by both branches.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorSortInfo
import com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk.OrderSortTypeDialog
import com.didi.sdk.tools.widgets.KfTextView

internal class SortInfoObserver(
    private val viewModel: InstantOrderListViewModel,
    private val fragment: InstantOrderListFragment
) : Observer<OrderSelectorSortInfo> {

    override fun onChanged(t: OrderSelectorSortInfo) {
        handleSortInfo(t)
    }

    private fun handleSortInfo(info: OrderSelectorSortInfo?) {
        val sortInfo = info!!

        if (sortInfo.needShowPanel) {
            sortInfo.needShowPanel = false
            if (fragment.sortDialog != null) {
                // Any open dialog is dismissed first, so only one is shown.
                fragment.sortDialog!!.dismiss()
            }
            fragment.sortDialog = OrderSortTypeDialog.show(fragment.childFragmentManager, sortInfo.sortTypes, fragment).apply {
                // With no sort type, the first option (index 0) is preselected.
                setInitSelectIndex(intArrayOf((sortInfo.sortType?.index ?: 0)))
            }
        }

        if (sortInfo.needUpdateSortType) {
            sortInfo.needUpdateSortType = false
            if (sortInfo.sortType != null) {
                fragment.requireView().findViewById<KfTextView>(R.id.sortTypeView).text = sortInfo.sortType!!.name
                fragment.requireView().findViewById<KfTextView>(R.id.sortTypeView).setVisibility(View.VISIBLE)
                if (fragment.sortDialog != null) {
                    // A dialog that is already open is moved to the new selection as well.
                    fragment.sortDialog!!.setInitSelectIndex(intArrayOf((sortInfo.sortType!!.index)))
                    fragment.sortDialog!!.setSelection(sortInfo.sortType!!.index)
                }
            } else {
                fragment.requireView().findViewById<KfTextView>(R.id.sortTypeView).setVisibility(View.GONE)
            }
        }
    }

}
