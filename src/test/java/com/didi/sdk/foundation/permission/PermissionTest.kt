package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.PermissionHelper
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission
import com.peltelin.driver.home.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Asking for a permission through PermissionService: its checker shows the denial dialog through
 * the dialog service, opens the settings page and hands the answer on.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val heard = mutableListOf<String>()
    private val callback = object : PermissionServiceProvider.RequestCallback {
        override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
            heard += "granted ${permission.getScene()}"
        }

        override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
            heard += "denied ${permission.getScene()}"
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun onScreen() {
        activity.hashCode()
    }

    private fun answerSystem(result: Int) {
        idle()
        val asking = activity.supportFragmentManager.findFragmentByTag("permission_service_request") as PermissionService.RequestFragment
        asking.onRequestPermissionsResult(1, arrayOf(), intArrayOf(result))
        idle()
    }

    private fun shownDialog(): View =
        (activity.supportFragmentManager.findFragmentByTag(DialogServiceManager.TAG_DIALOG) as DialogFragment).requireView()

    private fun View.tap(text: String) {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        idle()
    }

    @Test
    fun refusedRecordPermissionShowsItsDialogAndSettingsBringItBack() {
        val record = PermissionService.getInstance().recordPermission
        assertFalse(PermissionService.getInstance().hasPermission(record.permissionType, false))
        PermissionService.getInstance().requestPermission(record.permissionType, callback)
        answerSystem(PackageManager.PERMISSION_DENIED)

        val dialog = shownDialog()
        assertEquals("Microphone permission is off", dialog.findViewsText("Microphone permission is off"))
        dialog.findViewsText(RuntimeEnvironment.getApplication().getString(R.string.permission_record_content_auto_end_off))
        dialog.tap("Go to settings")
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:" + activity.packageName, settings.intent.dataString)

        // granted on the settings page; back in the app the caller hears it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val back = activity.supportFragmentManager.fragments.first { it is PermissionHelper.SettingsFragment }
        back.onActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(listOf("granted 1"), heard)
    }

    @Test
    fun refusedPhonePermissionTellsTheCallerFirstThenOffersTheSettings() {
        val phone = PhoneInfoPermission.get().getOnH5Take()
        PermissionService.getInstance().requestPermission(phone, callback)
        answerSystem(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied 0"), heard)
        shownDialog().tap("Not now")
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    private fun View.findViewsText(text: String): String {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return (found.first() as TextView).text.toString()
    }
}
