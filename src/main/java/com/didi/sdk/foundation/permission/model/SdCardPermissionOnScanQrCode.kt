/*
 * Describes the storage write permission requested for the QR-code scanning scene. It uses request
 * code 5, is compulsive, is not checked when the page starts, and is checked by SdCardPermission.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class SdCardPermissionOnScanQrCode internal constructor() : PermissionServiceProvider.Permission {
    override fun getCheckerClz() = SdCardPermission::class.java

    override fun getDesc() = "存储"

    override fun checkOnPageStarted() = false

    override fun getRequestCode() = 5

    override fun getString() = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun isCompulsive() = true

    override fun getScene() = SdCardPermission.SCENE_SCAN_QR_CODE
}
