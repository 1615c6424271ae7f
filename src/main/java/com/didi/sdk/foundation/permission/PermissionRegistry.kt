/*
 * Holds one pending permission request at a time, set by setPending and read back later. It also
 * has getters that resolve the dialog texts from string resources on each call, so they follow the
 * current context's resources.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * The request being asked (its permission and its caller's callback) and the texts of the
 * permission dialogs.
 */
object PermissionRegistry {

    /**
     * A later setPending overwrites the earlier permission and callback together.
     */
    private var pendingPermission: PermissionServiceProvider.Permission? = null
    private var pendingCallback: PermissionServiceProvider.RequestCallback? = null

    @JvmStatic
    fun setPending(permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
        pendingPermission = permission
        pendingCallback = callback
    }

    /**
     * Throws NullPointerException when called before any setPending.
     */
    fun getPendingPermission(): PermissionServiceProvider.Permission = pendingPermission!!

    fun getPendingCallback(): PermissionServiceProvider.RequestCallback? = pendingCallback

    fun getTitle(): String = R.string.kf_mic_permission_tips_dialog_title.getAsString()

    fun getAutoEndOffContent(): String = R.string.permission_record_content_auto_end_off.getAsString()

    fun getJsCallContent(): String = R.string.permission_record_content_js_call.getAsString()

    fun getStartOffContent(): String = R.string.permission_record_content_start_off.getAsString()

    fun getDialogTitle(): String = R.string.permission_storage_title.getAsString()

    fun getDialogMessage(): String = R.string.permission_storage_content.getAsString()
}
