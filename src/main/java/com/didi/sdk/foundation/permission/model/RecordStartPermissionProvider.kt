/*
 * Describes the microphone permission for the recording-start scene. It shares RECORD_AUDIO,
 * request code 4 and the RecordPermission checker with RecordListeningPermissionProvider, and is
 * told apart by its scene constant.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 录音开启时
 */
class RecordStartPermissionProvider : PermissionServiceProvider.Permission {

    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun getRequestCode(): Int = 4

    override fun getDesc(): String = "麦克风"

    /**
     * This is the compulsive one of the two microphone scenes.
     */
    override fun isCompulsive(): Boolean =true

    override fun checkOnPageStarted(): Boolean = true

    override fun getScene(): Int = RecordPermission.SCENE_START_OFF

    override fun getCheckerClz(): Class<RecordPermission> = RecordPermission::class.java

}
