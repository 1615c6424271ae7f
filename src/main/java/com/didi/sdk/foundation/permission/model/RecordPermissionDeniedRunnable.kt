/*
 * Runnable that, when run, takes the user from a record-permission denial to the permission
 * settings page through the given RecordPermission. It keeps the same activity, permission and
 * callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

internal class RecordPermissionDeniedRunnable constructor(private val recordPermission: RecordPermission, private val activity: FragmentActivity, private val permission: PermissionServiceProvider.Permission, private val callback: PermissionServiceProvider.RequestCallback?) : Runnable {
    override fun run() {
        recordPermission.goToPermissionSettingsPage(activity, permission, callback)
    }
}
