/*
 * Runnable used by the phone-info denial dialog. When run, it sends the user to the permission
 * settings page through the given PhoneInfoPermission, passing on the permission and callback
 * unchanged.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class PhoneInfoPermissionRunnable constructor(private val phoneInfoPermission: PhoneInfoPermission, private val activity: FragmentActivity, private val permission: PermissionServiceProvider.Permission, private val callback: PermissionServiceProvider.RequestCallback?) : Runnable {

    override fun run() {
        phoneInfoPermission.goToPermissionSettingsPage(activity, permission, callback)
    }
}
