/*
 * Adapts serving-process results for a grab callback: both a failure and the arrival of order
 * details, even null details, end by telling the view model that serving has finished.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.serving.GoServingProcessor
import com.didi.sdk.business.api.serving.constants.ServingInfo

class GoServingCallback(private val grabCallback: GrabSucceedCallback) : GoServingProcessor.OrderProcessToServingCallback{

    override fun onFail() {
        grabCallback.viewModel.onServingFinished()
    }

    override fun onGetOrderDetail(order: ServingInfo?) {
        grabCallback.viewModel.onServingFinished()
    }
}
