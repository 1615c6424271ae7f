/*
 * Wraps one call as a Runnable: when run, the given SdCardPermission opens the settings page for
 * this permission and re-checks it on return, as goToPermissionSettingsPage does.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class OpenSettingsRunnable constructor(private val sdCardPermission: SdCardPermission, private val activity: FragmentActivity, private val permission: PermissionServiceProvider.Permission, private val callback: PermissionServiceProvider.RequestCallback?) : Runnable {
    override fun run() {
        sdCardPermission.goToPermissionSettingsPage(activity, permission, callback)
    }
}
