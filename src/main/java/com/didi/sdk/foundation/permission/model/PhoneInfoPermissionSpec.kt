/*
 * Declares the read-phone-state permission as a constant spec whose checking is handed to
 * PhoneInfoPermission.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 读取设备信息权限
 */
class PhoneInfoPermissionSpec : PermissionServiceProvider.Permission {

    override fun getString() = android.Manifest.permission.READ_PHONE_STATE

    override fun getDesc() = "读取设备信息"

    override fun getRequestCode() = 6

    /**
     * The scene is read from the PhoneInfoPermission.H5_TAKE constant, so it changes with that
     * constant.
     */
    override fun getScene() = PhoneInfoPermission.H5_TAKE

    /**
     * Not compulsive, unlike the camera scanning spec.
     */
    override fun isCompulsive() = false

    override fun getCheckerClz(): Class<PhoneInfoPermission> = PhoneInfoPermission::class.java

    override fun checkOnPageStarted(): Boolean = false

}
