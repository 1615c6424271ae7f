/*
 * Shows each DialogInfo it receives through the shared dialog service, using the fragment's
 * activity and the fragment's dismiss callback.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider

class DialogInfoObserver(
    private val fragment: InstantOrderListFragment
) : Observer<DialogServiceProvider.DialogInfo> {
    override fun onChanged(dialogInfo: DialogServiceProvider.DialogInfo?) {
        showDialog(dialogInfo)
    }

    /**
     * Null info is passed on unchanged, and the third argument is always null here.
     */
    private fun showDialog(dialogInfo: DialogServiceProvider.DialogInfo?) {
        DialogServiceManager.getInstance().show(
            fragment.activity,
            dialogInfo,
            null,
            InstantOrderListFragment.dismissCallback(fragment)
        )
    }
}
