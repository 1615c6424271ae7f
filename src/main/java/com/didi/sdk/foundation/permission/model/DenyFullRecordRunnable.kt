/*
 * Runnable that, when run, logs the action and reports a record tracking event with fixed codes.
 * It then clears the dialogs RecordPermission ties to this permission, and sends the user to the
 * permission settings page with the same callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.UiThreadUtil

internal class DenyFullRecordRunnable constructor(private val recordPermission: RecordPermission, private val activity: FragmentActivity, private val permission: PermissionServiceProvider.Permission, private val callback: PermissionServiceProvider.RequestCallback?) : Runnable {
    override fun run() {
        BusinessLogger.getInstance().log("AudioRecordHelper -- > DenyFullRecordDlg --> set()")
        RecordPermission.trackRecordEvent(12, "4")
        recordPermission.clearRelatedDialog(permission)
        recordPermission.goToPermissionSettingsPage(activity, permission, callback)
    }

}
