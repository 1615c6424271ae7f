/*
 * Stores the data of a successful location-info response in the request handler's locInfoData.
 * Success, failure and error each post the same sticky LoadingStatus(false) event.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeLocNetResponse
import org.greenrobot.eventbus.EventBus

/**
 * 定位信息请求回调，请求结束后重置刷新按钮状态
 */
class RequestLocInfoCallback internal constructor(
    private val requestHandler: HomeRepository.RequestHandler,
    success: () -> Unit,
    failed: () -> Unit
) : HomeRepository.InnerCallback<HomeLocNetResponse>(success, failed) {
    override fun onResponseSuccess(response: HomeLocNetResponse) {
        requestHandler.locInfoData.setValue(response.data)
        // The event is sticky, so a button that subscribes after the response arrives still
        // receives the stopped state.
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
    }

    override fun onFail(response: BaseNetResponse?) {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
    }

    override fun onResponseError(response: HomeLocNetResponse?) {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
    }
}
