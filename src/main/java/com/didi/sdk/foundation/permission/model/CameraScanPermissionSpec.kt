/*
 * Describes the camera permission used for scanning as a fixed spec, where every getter returns a
 * constant and checking is handed to the CameraPermission class rather than done here.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 相机之扫码权限
 */
class CameraScanPermissionSpec : PermissionServiceProvider.Permission {


    override fun getString(): String {
        return Manifest.permission.CAMERA
    }

    override fun getDesc(): String {
        return "相机"
    }

    override fun getRequestCode(): Int {
        return 3
    }

    override fun getScene(): Int {
        return 2
    }

    /**
     * Compulsive, unlike the phone-info spec in this package, which returns false.
     */
    override fun isCompulsive(): Boolean {
        return true
    }

    override fun getCheckerClz(): Class<CameraPermission> {
        return CameraPermission::class.java
    }

    /**
     * The spec asks for no check when a page starts.
     */
    override fun checkOnPageStarted(): Boolean = false

}
