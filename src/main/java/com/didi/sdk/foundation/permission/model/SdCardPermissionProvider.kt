/*
 * Describes the storage permission as WRITE_EXTERNAL_STORAGE with request code 5, checked by
 * SdCardPermission.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 存储权限
 */
class SdCardPermissionProvider : PermissionServiceProvider.Permission {
    override fun getString(): String = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun getRequestCode(): Int = 5

    override fun getDesc(): String = "存储"

    /**
     * It is neither compulsive nor checked when a page starts, and it reports scene 0.
     */
    override fun isCompulsive(): Boolean = false

    override fun checkOnPageStarted(): Boolean = false

    override fun getScene(): Int = 0

    override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java

}
