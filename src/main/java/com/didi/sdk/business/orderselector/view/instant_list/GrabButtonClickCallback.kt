package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * The grab notice's button: the list reloads, as the grabbed order is gone.
 */
internal class GrabButtonClickCallback(private val viewModel: InstantOrderListViewModel) : DialogServiceProvider.ButtonClickCallback {
    override fun onClick(buttonType: Int, schemeType: Int, key: String?) {
        // Any button reloads the list, whatever its type, scheme or key.
        viewModel.notifyGrabFailed()
    }
}
