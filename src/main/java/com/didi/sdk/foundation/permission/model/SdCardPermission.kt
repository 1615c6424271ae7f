/*
 * Handles the SD card read/write permission through one shared instance. A grant just forwards to
 * the caller, while a denial notifies the caller and then shows a dialog that offers to open
 * settings. The request-description step is skipped and goes straight to the grant path. The class
 * also hands out the permission specs for the H5 picture and QR scan scenes.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionRegistry
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.getAsString

/**
 * SD卡读写权限
 */
class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {

    companion object {
        const val SCENE_SAVE_IMAGE = 0
        const val SCENE_SCAN_QR_CODE = 1

        /**
         * Built on the first get() call, and Kotlin's default lazy mode is synchronized, so
         * concurrent first calls share one instance.
         */
        private val instance by lazy {
            SdCardPermission()
        }

        @JvmStatic
        fun get(): SdCardPermission = instance
    }

    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        // Uses the pending callback and permission held by PermissionRegistry, not the permission
        // argument, so the registry must be filled before this runs.
        handlePermissionGranted(activity, PermissionRegistry.getPendingCallback(),
            PermissionRegistry.getPendingPermission()
        )
    }

    /**
     * SD卡权限授予后直接回调即可
     */
    override fun handlePermissionGranted(
        activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // The denial is reported before the dialog is built, so the caller hears of it whatever
        // the user then picks.
        callback?.onPermissionDenied(permission)
        // The not-open button gets no action. The go-open button gets an OpenSettingsRunnable that
        // holds this instance, the activity, the permission and the callback.
        buildDialog(activity,
            PermissionRegistry.getDialogTitle(), PermissionRegistry.getDialogMessage(),
            R.string.not_open.getAsString(), null, R.string.go_open.getAsString(),
            OpenSettingsRunnable(this, activity, permission, callback))
    }

    /**
     * Each call returns a new spec object.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission = SdCardPermissionProvider()

    override fun getOnScanQrCode(): PermissionServiceProvider.Permission = SdCardPermissionOnScanQrCode()

}
