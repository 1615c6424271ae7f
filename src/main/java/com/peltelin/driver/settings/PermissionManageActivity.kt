/*
 * Shows a settings screen that lists location, microphone, camera, floating-window and
 * notification access, each with an opened or closed label, and sends a tap on a label to the
 * matching settings flow. The permissions list is built when the activity is constructed. onCreate
 * inflates one row per entry in list order, and refreshPermissionGrantState later finds each row's
 * status view by that same index, so the list order and the child order of permissionItemsLayout
 * must stay aligned. Labels are recomputed on every onStart, so they update when the user comes
 * back from a settings page.
 */
package com.peltelin.driver.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.FloatWindowService
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.tools.utils.UiThreadUtil
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.util.AppEventTracker

class PermissionManageActivity : BaseRawActivity() {

    companion object {
        /**
         * These keys are not Android permission names. They are only compared against in
         * handlePermissionClick and refreshPermissionGrantState and never reach
         * checkSelfPermission.
         */
        private const val KF_PERMISSION_FLOAT_WINDOW = "kf.permission.FLOAT_WINDOW"
        private const val KF_PERMISSION_NOTIFICATION = "kf.permission.NOTIFICATION"

        @JvmStatic
        fun actionStart(context: Context?) {
            // A null context falls back to the application context from ContextProviderService.
            val launchContext = context ?: ContextProviderService.getInstance().appContext
            val intent = Intent(launchContext, PermissionManageActivity::class.java)
            if (launchContext !is Activity) {
                // Required when starting an activity from a non-Activity context such as the
                // application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            launchContext.startActivity(intent)
        }

        private fun trackClick(itemName: String, statusText: String?) {
            // Tracking is posted through UiThreadUtil instead of being called directly here.
            UiThreadUtil.post { AppEventTracker.trackClick(itemName, statusText) }
        }
    }

    /**
     * isToggle marks entries whose state comes from a service rather than checkSelfPermission.
     * Both branching sites also require the key to match, so a toggle item with any other key
     * takes the generic path.
     */
    class PermissionItem(
        val permission: String,
        val name: String,
        val desc: String,
        private val isToggle: Boolean = false) {
        fun isToggle(): Boolean {
            return isToggle
        }
    }

    /** The closed floating window is asked for once per screen, not again on every return. */
    private var isFloatWindowRequested = false

    /**
     * This initializer runs at construction, before onCreate, so every FragmentUtils.getString
     * call happens then. The base order is fine location, mic, camera, float window, notification.
     */
    private val permissions: ArrayList<PermissionItem> = arrayListOf(
        PermissionItem(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            FragmentUtils.getString(R.string.kf_permission_foreground_loc),
            FragmentUtils.getString(R.string.kf_permission_foreground_loc_desc)
        ),
        PermissionItem(
            android.Manifest.permission.RECORD_AUDIO,
            FragmentUtils.getString(R.string.kf_permission_mic),
            FragmentUtils.getString(R.string.kf_permission_mic_desc)
        ),
        PermissionItem(
            android.Manifest.permission.CAMERA,
            FragmentUtils.getString(R.string.kf_permission_camera),
            FragmentUtils.getString(R.string.kf_permission_camera_desc)
        ),
        PermissionItem(
            KF_PERMISSION_FLOAT_WINDOW,
            FragmentUtils.getString(R.string.kf_permission_float_window),
            FragmentUtils.getString(R.string.kf_permission_float_window_desc),
            true
        ),
        PermissionItem(
            KF_PERMISSION_NOTIFICATION,
            FragmentUtils.getString(R.string.kf_permission_notification),
            FragmentUtils.getString(R.string.kf_permission_notification_desc),
            true
        )
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Inserting at index 1 puts background location right after foreground location. On Q
            // and above this gives six rows, with mic at index 2; below Q there are five rows.
            add(1,
                PermissionItem(
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    FragmentUtils.getString(R.string.kf_permission_background_loc),
                    FragmentUtils.getString(R.string.kf_permission_background_loc_desc)
                )
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        titleConfig = TitleConfig.Builder().setBackVisible(true).build()
        setContentView(R.layout.activity_permission_manage)
        val tipsTv = findViewById<TextView>(R.id.tipsTv)
        val permissionItemsLayout = findViewById<ViewGroup>(R.id.permissionItemsLayout)
        titleBar.setTitleHasBack(getString(R.string.permission_manage), BackClickListener(this))
        // The tips text is formatted with the app's version name.
        tipsTv.text = getString(R.string.kf_permission_manager_tips, AppInfoService.getInstance().versionName)
        for (permissionItem in this.permissions) {
            // attachToRoot is false here; the row is added at the end of the loop with explicit
            // MATCH_PARENT/WRAP_CONTENT params.
            val itemView = layoutInflater.inflate(R.layout.layout_settings_permission_item, permissionItemsLayout, false)
            itemView.findViewById<KfTextView>(R.id.titleView)?.apply {
                text = permissionItem.name
            }
            itemView.findViewById<KfTextView>(R.id.descView)?.apply {
                text = permissionItem.desc
            }
            // Only the status label is clickable. If a row layout lacks statusView, the safe call
            // means no listener is set.
            itemView.findViewById<KfTextView>(R.id.statusView)?.apply {
                setOnClickListener { view ->
                    trackClick(permissionItem.name, (view as? TextView)?.text?.toString())
                    handlePermissionClick(permissionItem)
                }
            }
            permissionItemsLayout.addView(itemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun handlePermissionClick(permissionItem: PermissionItem) {
        // The two toggle keys go to their service-backed pages. Every other entry, including
        // background location, goes through goToTargetSettingsPage.
        if (permissionItem.isToggle() && KF_PERMISSION_FLOAT_WINDOW == permissionItem.permission) {
            goToFloatWindowSettingsPage()
        } else if (permissionItem.isToggle() && KF_PERMISSION_NOTIFICATION == permissionItem.permission) {
            goToNotificationSettingsPage()
        } else {
            goToTargetSettingsPage(permissionItem)
        }
    }

    private fun goToFloatWindowSettingsPage() {
        FloatWindowService.getInstance().goToSettings(null)
    }

    private fun goToNotificationSettingsPage() {
        // If opening notification settings fails, the lambda shows a toast instead.
        NotificationHelper.openSettings(this
        ) { ToastService.getInstance().show("跳转失败，请前往设置开启通知开关") }
    }

    private fun goToTargetSettingsPage(permissionItem: PermissionItem) {
        // The PermissionTipRunnable for this item is run through ThreadUtils.runOnUiThread with
        // this activity.
        ThreadUtils.runOnUiThread(this, PermissionTipRunnable(permissionItem))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreate has built the rows and again each time the user returns from
        // another screen, so the labels reflect any change made there.
        refreshPermissionGrantState()
    }

    private fun refreshPermissionGrantState() {
        // Index i must match child i of permissionItemsLayout, which holds because onCreate added
        // the rows in this same order.
        for ((i, permissionItem) in permissions.withIndex()) {
            val statusView =
                findViewById<ViewGroup>(R.id.permissionItemsLayout).getChildAt(i).findViewById<TextView>(R.id.statusView)
            val isGranted = if (permissionItem.isToggle() && KF_PERMISSION_FLOAT_WINDOW == permissionItem.permission) {
                // When the float window is closed, a permission request is issued on the first
                // onStart only, so returning from settings without enabling it does not ask again.
                val isOpen = FloatWindowService.getInstance().isOpened
                // Example: on the first onStart with the window closed, requestPermission is
                // called and the flag becomes true. If it is still closed on the next onStart,
                // only the closed label is shown. The flag is an instance field, so a newly
                // created activity asks again.
                if (!isOpen && !isFloatWindowRequested) {
                    isFloatWindowRequested = true
                    FloatWindowService.getInstance().requestPermission()
                }
                isOpen
            } else if (permissionItem.isToggle() && KF_PERMISSION_NOTIFICATION == permissionItem.permission) {
                NotificationHelper.isNotificationEnabled()
            } else {
                // On Q and above, the background-location row checks that permission alone, so it
                // can read closed while foreground location reads opened.
                ContextCompat.checkSelfPermission(this, permissionItem.permission) == PackageManager.PERMISSION_GRANTED
            }
            statusView.text = FragmentUtils.getString(
                if (isGranted) {
                    R.string.opened_already
                } else {
                    R.string.closed_already
                }
            )
            // The label string is reported, not the boolean, so each onStart emits one status
            // event per row.
            AppEventTracker.trackPermissionStatus(permissionItem.name, statusView.text.toString())
        }
    }
}
