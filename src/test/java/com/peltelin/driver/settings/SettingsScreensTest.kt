/*
 * Opens the notification and permission settings screens under Robolectric with chosen permission
 * and notification states. It captures each screen to target/ as a PNG and checks the shown states
 * and what each tap starts. The notification test starts from the intent that actionStart records
 * on the shadow application. The permission test uses the page controller to take the page through
 * a pause and resume. Each tap is checked right after it, because reading the next started
 * activity removes it from the shadow application.
 */
package com.peltelin.driver.settings

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R
import com.peltelin.driver.util.AppEventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Zero sizes are raised to 1 so createBitmap accepts an unmeasured root, and native graphics
     * mode makes draw produce real pixels.
     */
    private fun shot(activity: Activity, png: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun notificationSettingsShowsTheStateAndTapOpensSystemSettingsElseAppBridge() {
        // With a null argument the page is started from the application, and the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        NotificationSettingsActivity.actionStart(null)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotificationSettingsActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Notifications are turned off before the page is created, so its status reads Off.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, started).setup().get()
        shot(activity, "settings_notification.png")
        assertEquals("Off", activity.findViewById<TextView>(R.id.statusView).text.toString())

        activity.findViewById<View>(R.id.titleView).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // a system without that page: AppBridge shows the title instead
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.titleView).performClick()
        assertEquals("Notifications", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun permissionRowsShowEachGrantedStateAndTapsOpenTheirPagesOrTheTip() {
        // Only fine location and camera are granted, so background location and microphone read
        // Off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        // Overlay drawing is denied, so the floating window row reads Off and the page asks for it
        // on start.
        ShadowSettings.setCanDrawOverlays(false)
        val page = Robolectric.buildActivity(PermissionManageActivity::class.java).setup()
        val activity = page.get()
        shot(activity, "settings_permissions.png")
        val rows = activity.findViewById<ViewGroup>(R.id.permissionItemsLayout)
        fun row(i: Int, id: Int) = rows.getChildAt(i).findViewById<TextView>(id)
        // Rows are read in order as title=status. Positions 2, 4 and 5, used below, are
        // Microphone, Floating window and Notifications.
        assertEquals(
            listOf("Location=On", "Background location=Off", "Microphone=Off", "Camera=On", "Floating window=Off", "Notifications=On"),
            (0 until rows.childCount).map { "${row(it, R.id.titleView).text}=${row(it, R.id.statusView).text}" })
        // The tip text includes the app's version, 1.0.0 in this setup.
        assertEquals("Permissions that version 1.0.0 of the app uses", activity.findViewById<TextView>(R.id.tipsTv).text.toString())
        // the closed floating window is asked for on start, and not again when the user comes back
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // Pause, stop, restart and resume model the user coming back; no second overlay request
        // may be started.
        page.pause().stop().restart().resume()
        assertNull(shadowOf(app).nextStartedActivity)

        // A tap on the floating window row opens the system overlay permission page.
        row(4, R.id.statusView).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // A tap on the notifications row opens the app's system notification settings.
        row(5, R.id.statusView).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Microphone opens no page; its tap shows a tip toast instead.
        row(2, R.id.statusView).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("To record trips for safety"))
        // The event is read only after the main looper is idled, so anything the tap posted has
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("popup_click page=Microphone id=Off", AppEventTracker.lastEvent)
    }
}
