/*
 * Base for the per-permission checkers, which show an explanation while a permission is asked and
 * react to the driver's answer. handledBy finds a permission's checker through the static get of
 * its getCheckerClz class and stores the request in PermissionRegistry. It then returns a callback
 * that routes a grant or a denial to that checker's handlers, and those tell the caller.
 * Subclasses reuse buildDialog for confirm/cancel dialogs, the tips banner over the activity's
 * content, and goToPermissionSettingsPage to send the driver to system settings.
 */
package com.didi.sdk.foundation.permission.model

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PermissionHelper
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionChecker
import com.didi.sdk.foundation.permission.PermissionRegistry

/**
 * A permission's checker: what is shown while it is asked, and what follows the driver's answer.
 */
abstract class AbsPermission {

    abstract fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission)

    abstract fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                         permission: PermissionServiceProvider.Permission)

    abstract fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?,
                                        permission: PermissionServiceProvider.Permission)

    /**
     * The body is empty, so a checker that keeps no dialog need not override it.
     */
    open fun clearRelatedDialog(permission: PermissionServiceProvider.Permission) {
    }

    /**
     * Shows a dialog through the dialog service: the confirm button (type 1) runs onConfirm, the
     * cancel button onCancel; extra runs when the dialog goes away.
     */
    fun buildDialog(activity: FragmentActivity, title: String?, msg: String?, cancelText: String?, onCancel: Runnable? = null,
                    confirmText: String?, onConfirm: Runnable?, extra: Runnable? = null): DialogFragment? {
        // Cancel is added first as type 2, and confirm second as type 1, highlighted; both dismiss
        // the dialog on click.
        val info = DialogServiceProvider.DialogInfo.Builder().title(title).content(msg)
                .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().type(2).text(cancelText)
                        .dismissOnClick(true).build())
                .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().type(1).text(confirmText)
                        .highlight(true).dismissOnClick(true).build())
                .setCallback(DialogButtonListener(onConfirm, onCancel))
                .build()
        return DialogServiceManager.getInstance().show(activity, info, null) { extra?.run() }
    }

    fun showPermissionTips(activity: FragmentActivity, title: String, msg: String) {
        // Any earlier banner is removed first, so repeated calls replace the banner rather than
        // stack it.
        hidePermissionTips(activity)
        val tips = TextView(activity)
        tips.tag = TAG_TIPS
        tips.text = "$title\n$msg"
        tips.setPadding(32, 24, 32, 24)
        tips.setBackgroundColor(0xF0FFFFFF.toInt())
        tips.setTextColor(0xFF333333.toInt())
        // Added as the last child of android.R.id.content, so it is drawn over the page's own
        // views, full width at the top.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(tips,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    fun hidePermissionTips(activity: FragmentActivity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.findViewWithTag<TextView>(TAG_TIPS)?.let { content.removeView(it) }
    }

    /**
     * Opens the app's settings page; back from it, a granted permission is handled as granted,
     * else the caller hears the denial.
     */
    fun goToPermissionSettingsPage(activity: FragmentActivity, permission: PermissionServiceProvider.Permission,
                                   callback: PermissionServiceProvider.RequestCallback?) {
        // The permission is checked again when the driver comes back, by its manifest string,
        // because it may have changed in settings.
        PermissionHelper.getInstance().openPermissionSettings(activity) {
            if (PermissionChecker.hasPermission(activity, permission.getString())) {
                handlePermissionGranted(activity, callback, permission)
            } else {
                callback?.onPermissionDenied(permission)
            }
        }
    }

    companion object {
        private const val TAG_TIPS = "permission_tips"

        /**
         * Used when the caller passes no callback, so handledBy never returns null.
         */
        private val NO_CALLBACK = object : PermissionServiceProvider.RequestCallback {
            override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
            }

            override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
            }
        }

        /**
         * The callback that hears the answer to a request: the permission's checker when it has one
         * and an activity is there to show its dialogs, which then tells the caller.
         */
        @JvmStatic
        fun handledBy(permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?,
                      activity: Activity?): PermissionServiceProvider.RequestCallback {
            val clz = permission.getCheckerClz()
            // Without a checker class that extends AbsPermission, or without a FragmentActivity to
            // host its dialogs, the caller's own callback answers directly and nothing is stored.
            if (clz == null || !AbsPermission::class.java.isAssignableFrom(clz) || activity !is FragmentActivity) {
                return callback ?: NO_CALLBACK
            }
            // The checker class must have a public static no-argument get that returns its
            // instance; otherwise getMethod or invoke throws to the caller.
            val checker = clz.getMethod("get").invoke(null) as AbsPermission
            // Stored before the wrapper is returned, so the checker can read the pending request
            // when the answer comes.
            PermissionRegistry.setPending(permission, callback)
            return object : PermissionServiceProvider.RequestCallback {
                override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
                    checker.handlePermissionGranted(activity, callback, permission)
                }

                override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
                    checker.handlePermissionDenied(activity, callback, permission)
                }
            }
        }
    }
}
