/*
 * When run, opens the system permission settings page for the given activity. It passes itself,
 * wrapped in an OwnerBoundRunnable, to the PermissionHelper singleton, so the wrapper carries this
 * instance and its fields.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionHelper
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 引导用户进入系统权限设置页面
 */
internal class LocationPermissionRunnable(
    val locationPermission: LocationPermission,
    val activity: FragmentActivity,
    val mode: Int,
    val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        PermissionHelper.getInstance()
            .openPermissionSettings(
                activity,
                OwnerBoundRunnable(this)
            )
    }
}
