/*
 * Maps each location switch state that LocationPermission reports to a follow-up action. The
 * switched-off state reports success to the caller and hides the home message card. The other
 * three states all go to handlePermissionDenied and differ only in the integer mode they pass.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 定位开关状态检查回调：按不同开关状态执行相应逻辑
 */
internal class LocationSwitchCallback(
    private val locationPermission: LocationPermission,
    private val callback: PermissionServiceProvider.RequestCallback?,
    private val activity: FragmentActivity
) : LocationPermission.SwitchStateCheckCallback {

    override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
        // The caller is notified before the card is hidden. A null callback skips only the notice,
        // and the card is still hidden.
        callback?.onGranted(permission)
        locationPermission.hideHomeMsgCard(permission)
    }

    /**
     * GPS-only passes mode 0, switched-on passes 1 and network-only passes 2.
     */
    override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
        locationPermission.handlePermissionDenied(
            activity,
            callback,
            permission,
            0
        )
    }

    override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
        locationPermission.handlePermissionDenied(
            activity,
            callback,
            permission,
            1
        )
    }

    override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
        locationPermission.handlePermissionDenied(
            activity,
            callback,
            permission,
            2
        )
    }
}
