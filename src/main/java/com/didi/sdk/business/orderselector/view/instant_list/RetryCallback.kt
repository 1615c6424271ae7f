/*
 * Retries the list refresh, passing false, when the dialog button of type 2 is clicked. Other
 * button types do nothing.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.DialogServiceProvider

class RetryCallback(private val viewModel: InstantOrderListViewModel) : DialogServiceProvider.DialogButtonCallback{
    override fun onClick(buttonType: Int, extraCode: Int, extraText: String?) {
        if(buttonType  == 2){
            viewModel.refreshRetry(false)
        }
    }
}
