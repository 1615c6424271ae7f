/*
 * Handles the microphone (RECORD_AUDIO) permission result for each scene and returns the
 * Permission descriptor for each scene. Callers reach the shared instance through get(). When
 * access is granted, it tracks event 4 with "1". Then, on the UI thread, it dismisses any dialog
 * saved for that scene and notifies the callback. When access is denied, it tracks event 4 with
 * "0" and shows a dialog chosen by scene on the UI thread. That dialog is saved in a map keyed by
 * scene, so a later grant or a repeat denial can dismiss it.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.RecordService
import com.didi.sdk.foundation.permission.PermissionChecker
import com.didi.sdk.foundation.permission.PermissionRegistry
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.getAsString
import com.didi.sdk.tools.utils.UiThreadUtil
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class RecordPermission : AbsPermission(), PermissionServiceProvider.RecordPermission {

    /**
     * These scene codes are compared against Permission.getScene() in handlePermissionDenied, and
     * they are also the keys of _dialogs.
     */
    companion object {
        const val SCENE_JS_CALL = 0

        const val SCENE_LISTENING_ORDER = 1

        const val SCENE_START_OFF = 2

        // 行程记录
        const val SCENE_TRIP_RECORD = 3

        /**
         * The instance is created on the first get() call, and the default mode of the lazy
         * delegate synchronizes that creation.
         */
        private val instance: RecordPermission by lazy {
            RecordPermission()
        }

        @JvmStatic
        fun get(): RecordPermission = instance

        /**
         * Nothing is tracked when getRecordTracker() returns null.
         */
        fun trackRecordEvent(type: Int, param: String) {
            RecordService.getInstance().getRecordTracker()?.track(type, param)
        }

    }

    // 各个scene的dialog信息保存
    private val _dialogs = WeakHashMap<Int, WeakReference<DialogFragment>>()

    /**
     * No explanation is shown here. It goes straight to the grant path and uses the callback and
     * permission pending in PermissionRegistry, not the permission argument.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        handlePermissionGranted(activity, PermissionRegistry.getPendingCallback(),
                PermissionRegistry.getPendingPermission())
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                         permission: PermissionServiceProvider.Permission) {
        trackRecordEvent(4, "1")
        // Both the dialog dismissal and the callback run on the UI thread, after the tracking call
        // has been made.
        UiThreadUtil.runOnUiThread {
            // The denial dialog for this scene is dismissed before the callback runs, so its
            // prompt to open settings does not stay on screen after access is granted.
            clearRelatedDialog(permission)
            callback?.onPermissionGranted(permission)
        }
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                        permission: PermissionServiceProvider.Permission) {
        // The denial path sends the same tracking event as the grant path, with value 0.
        trackRecordEvent(4, "0")
        UiThreadUtil.runOnUiThread {
            // 按scene弹出对应的dialog并保存，便于之后清除
            val dialog = when (permission.getScene()) {
                SCENE_JS_CALL -> showJsCallTipsDialog(activity, callback, permission)
                SCENE_LISTENING_ORDER -> showAutoEndOffDialog(activity, callback, permission)
                SCENE_START_OFF -> showStartOffInterceptDialog(activity, callback, permission)
                SCENE_TRIP_RECORD -> showTripRecordDeniedDialog(activity, callback, permission)
                else -> null
            }
            // An unknown scene gives null, so nothing is stored and the callback is not called
            // here. For example, scene 2 shows the start-off dialog and stores it under key 2.
            if (dialog != null) {
                // Only a weak reference is kept. If the dialog has already been collected, a later
                // clearRelatedDialog for this scene dismisses nothing.
                _dialogs[permission.getScene()] = WeakReference(dialog)
            }
        }
    }

    /**
     * This dialog serves SCENE_LISTENING_ORDER. Clearing first means a repeat denial dismisses the
     * earlier dialog of the same scene before a new one is built.
     */
    private fun showAutoEndOffDialog(activity: FragmentActivity,
                                     callback: PermissionServiceProvider.RequestCallback?,
                                     permission: PermissionServiceProvider.Permission): DialogFragment? {
        clearRelatedDialog(permission)
        return buildDialog(activity,
                PermissionRegistry.getTitle(),
                PermissionRegistry.getAutoEndOffContent(),
                R.string.cancel.getAsString(),
                TrackRunnable,
                R.string.go_to_settings_page.getAsString(),
                RecordPermissionDeniedRunnable(this, activity, permission, callback))
    }

    private fun showJsCallTipsDialog(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                     permission: PermissionServiceProvider.Permission): DialogFragment? {
        clearRelatedDialog(permission)
        return buildDialog(activity,
                PermissionRegistry.getTitle(),
                PermissionRegistry.getJsCallContent(),
                R.string.cancel.getAsString(),
                TrackRunnable,
                R.string.go_to_settings_page.getAsString(),
                RecordPermissionDeniedRunnable(this, activity, permission, callback))
    }

    /**
     * The layout matches the other denial dialogs, but the confirm action here is
     * DenyFullRecordRunnable instead of RecordPermissionDeniedRunnable.
     */
    private fun showStartOffInterceptDialog(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                            permission: PermissionServiceProvider.Permission): DialogFragment? {
        clearRelatedDialog(permission)
        return buildDialog(activity,
                PermissionRegistry.getTitle(),
                PermissionRegistry.getStartOffContent(),
                R.string.cancel.getAsString(),
                TrackRunnable,
                R.string.go_to_settings_page.getAsString(),
                DenyFullRecordRunnable(this, activity, permission, callback))
    }

    /**
     * The title and content come from fixed string resources instead of PermissionRegistry texts.
     * No cancel action is passed, so that parameter keeps buildDialog's default.
     */
    private fun showTripRecordDeniedDialog(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                           permission: PermissionServiceProvider.Permission): DialogFragment? {
        clearRelatedDialog(permission)
        return buildDialog(activity,
                R.string.kf_mic_permission_tips_dialog_title.getAsString(),
                R.string.kf_mic_permission_tips_dialog_content_for_trip_check.getAsString(),
                R.string.cancel.getAsString(),
                confirmText = R.string.go_to_settings_page.getAsString(),
                onConfirm = RecordPermissionDeniedRunnable(this, activity, permission, callback))
    }

    override fun clearRelatedDialog(permission: PermissionServiceProvider.Permission) {
        // The entry is removed before the dialog is dismissed, so calling this twice for the same
        // scene dismisses it at most once.
        _dialogs[permission.getScene()]?.let {
            _dialogs.remove(permission.getScene())
            it.get()?.dismissAllowingStateLoss()
        }
    }

    /**
     * Each call creates a new descriptor. The JS-call scene and the start-off scene both get
     * RecordStartPermissionProvider.
     */
    override fun getOnJsCall(): PermissionServiceProvider.Permission = RecordStartPermissionProvider()

    override fun getOnListeningOrder(): PermissionServiceProvider.Permission = RecordListeningPermissionProvider()

    override fun getOnStartOff(): PermissionServiceProvider.Permission = RecordStartPermissionProvider()

    override fun getOnStartRecord(): PermissionServiceProvider.Permission = RecordPermissionOnStartRecord()

    /**
     * Reads whether RECORD_AUDIO is currently granted, using the context supplied by
     * ContextProviderService.
     */
    override fun checkSelfPermission(): Boolean =
            PermissionChecker.hasPermission(
                    ContextProviderService.getInstance().getContext(), Manifest.permission.RECORD_AUDIO)
}
