/*
 * Describes the microphone permission for the order-listening scene: RECORD_AUDIO with request
 * code 4, checked when a page starts and handled by RecordPermission.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 听单时
 */
class RecordListeningPermissionProvider : PermissionServiceProvider.Permission {

    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun getRequestCode(): Int = 4

    override fun getDesc(): String = "麦克风"

    /**
     * Unlike RecordStartPermissionProvider, this scene is not compulsive.
     */
    override fun isCompulsive(): Boolean = false

    override fun checkOnPageStarted(): Boolean = true

    override fun getScene(): Int = RecordPermission.SCENE_LISTENING_ORDER

    override fun getCheckerClz(): Class<RecordPermission> = RecordPermission::class.java

}
