/*
 * Fills the request handler's shared home data from the index-menu response and records
 * registration status in driver storage. On failure or error it stores a default driver info with
 * regStatus 1 and an empty title image.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.DriverInfoStorage
import com.didi.sdk.tools.utils.TextFormatter
import com.peltelin.driver.home.model.NIndexMenuResponse

/**
 * 首页头部信息接口回调
 */
class IndexMenuCallback(
    private val requestHandler: HomeRepository.RequestHandler,
    first: () -> Unit,
    last: () -> Unit
) : HomeRepository.InnerCallback<NIndexMenuResponse>(first, last) {

    override fun onFail(response: BaseNetResponse?) {
        val driverInfo = NIndexMenuResponse.Data.DriverInfo().apply {
            regStatus = 1
            titleImgUrl = ""
        }
        requestHandler.dataOf().apply {
            this.driverInfo = driverInfo
            // Only the failure path refreshes the data and marks it loaded. The error path sets
            // just the default driver info.
            refresh()
            loaded = true
        }
    }

    override fun onResponseSuccess(response: NIndexMenuResponse) {
        requestHandler.dataOf().apply {
            dataInfo = response.data?.dataInfo?.onEach {
                // Units that TextFormatter reports as empty are replaced with an empty string.
                it.unit = if (TextFormatter.isEmpty(it.unit)) "" else it.unit
            }
            driverInfo = response.data?.driverInfo
            quickLinks = response.data?.quickLinks
        }
        // Registered is true only when driver info is present and its regStatus is 1. A missing
        // data block gives false.
        DriverInfoStorage.getInstance().setRegistered(
            response.data?.driverInfo != null && response.data?.driverInfo?.regStatus == 1
        )
    }

    override fun onResponseError(response: NIndexMenuResponse?) {
        val driverInfo = NIndexMenuResponse.Data.DriverInfo().apply {
            regStatus = 1
            titleImgUrl = ""
        }
        requestHandler.dataOf().apply {
            this.driverInfo = driverInfo
        }
    }
}
