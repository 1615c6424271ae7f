/*
 * Handles the phone-info permission through one shared lazily created instance. On grant it hides
 * the usage tips and then notifies the callback. On denial it notifies the callback first, then
 * shows a dialog whose open action runs PhoneInfoPermissionRunnable to reach the settings page.
 * Before a request it shows a fixed usage description.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.getAsString

/**
 * 电话权限
 */
class PhoneInfoPermission : AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    /**
     * The tips are hidden before the callback runs, so the text shown by
     * performShowPermissionRequestDesc is gone by the time the caller reacts to the grant.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        hidePermissionTips(activity)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        callback?.onPermissionDenied(permission)
        val coveredTitle: String?
        val msg: String?
        if (permission.getScene() != H5_TAKE) {
            coveredTitle = getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            msg = getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        } else {
            coveredTitle = getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            msg = getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // The not-open label gets no action. The go-open label gets a runnable bound to this
        // instance, the activity, the permission and the callback.
        buildDialog(activity, coveredTitle, msg, getAsString(R.string.not_open), null, getAsString(R.string.go_open), PhoneInfoPermissionRunnable(this, activity, permission, callback), null)
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        when (permission.getScene()) {
        }
        showPermissionTips(activity, "设备权限使用说明", "用于检测您的设备是否被盗，保障人车一致和账号安全")
    }

    companion object {

        /**
         * Scene value that handlePermissionDenied compares against permission.getScene().
         */
        const val H5_TAKE = 0

        /**
         * 线程安全的懒加载单例
         */
        private val instance: PhoneInfoPermission by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get(): PhoneInfoPermission = instance
    }

    override fun getOnH5Take(): PermissionServiceProvider.Permission {
        return PhoneInfoPermissionSpec()
    }
}
