/*
 * Describes the RECORD_AUDIO request for the trip-record scene as fixed answers: it is not
 * compulsive, it is not checked when a page starts, and RecordPermission is its checker class.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 行程录音开启时
 */
class RecordPermissionOnStartRecord : PermissionServiceProvider.Permission {

    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun getRequestCode(): Int = 4

    override fun getDesc(): String = "麦克风"

    override fun isCompulsive(): Boolean = false

    override fun checkOnPageStarted(): Boolean = false

    override fun getScene(): Int = RecordPermission.SCENE_TRIP_RECORD

    override fun getCheckerClz(): Class<RecordPermission> = RecordPermission::class.java
}
