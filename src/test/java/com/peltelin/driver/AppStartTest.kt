/*
 * Replaces the installed package's signatures with a made-up one and reruns the application's
 * onCreate. It then starts MainActivity and checks that the activity resumes, is the instance the
 * class reports, and carries the notice dialog with the invalid-signature text.
 */
package com.peltelin.driver

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.view.dialog.fortythreedacqvkid.NoticeDialogFragment
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.home.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsWithSignatureCheckAndMainActivityResumes() {
        val app = RuntimeEnvironment.getApplication() as DriverApplication
        assertSame(app, DriverApplication.getInstance())
        // A package signed with another key: the start's check shows the warning dialog.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        val foreign = Signature(byteArrayOf(1, 2, 3))
        // Both the signatures array and the SigningInfo are set, so the check sees the made-up
        // signature whichever of the two it reads.
        info.signatures = arrayOf(foreign)
        info.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(info.signingInfo).setSignatures(arrayOf(foreign))
        // installPackage replaces the package manager's entry, so later lookups return this info.
        shadowOf(app.packageManager).installPackage(info)
        // onCreate already ran when the application was created; calling it again runs the start
        // check against the replaced package.
        app.onCreate()

        // no activity yet: the service puts the warning on the first one that comes up
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        assertSame(controller.get(), MainActivity.getInstance())
        // The dialog is shown through posted work, so the looper is idled before the fragment is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager
            .findFragmentByTag(DialogServiceManager.TAG_DIALOG) as NoticeDialogFragment
        assertEquals(true, dialog.dialog!!.isShowing)
        assertEquals(app.getString(R.string.invalidate_apk_sign_tips), dialog.getContent()!!.text.toString())
    }
}
