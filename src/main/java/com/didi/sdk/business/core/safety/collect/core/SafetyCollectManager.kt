/*
 * Builds one device-status report for the driver and hands it to UploadDeviceMsgManager. Each call
 * reads the wifi, location, bluetooth and location-permission state fresh and stamps the current
 * time.
 */
package com.didi.sdk.business.core.safety.collect.core

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.collect.model.type.UserType
import com.didi.sdk.business.core.safety.collect.util.ReportStatustUtil

/**
 * 安全采集：收集设备状态并上报
 */
object SafetyCollectManager {
    /**
     * Passed along with every upload.
     */
    private const val TAG = "SafetyCollect"

    /**
     * backParams is copied unchanged into the report's back_params field.
     */
    fun startCollect(backParams: String) {
        val reportMsg = ReportMsg(
            userType = UserType.DRIVER,
            uid = DriverInfoService.getInstance().uid,
            backParams = backParams,
            wifiToggle = ReportStatustUtil.getWifiToggleStatus(),
            locateToggle = ReportStatustUtil.getLocateToggleStatus(),
            bluetoothToggle = ReportStatustUtil.getBluetoothToggleStatus(),
            locatePermsGrant = ReportStatustUtil.getLocatePermsGrantStatus(),
            timestamp = System.currentTimeMillis()
        )
        UploadDeviceMsgManager.upload(TAG, reportMsg)
    }
}
