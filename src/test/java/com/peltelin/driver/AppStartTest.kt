package com.peltelin.driver

import android.content.pm.Signature
import android.content.pm.SigningInfo
import androidx.lifecycle.Lifecycle
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.home.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsWithSignatureCheckAndMainActivityResumes() {
        val app = RuntimeEnvironment.getApplication() as DriverApplication
        assertSame(app, DriverApplication.getInstance())
        // A package signed with another key: the start's check shows the warning dialog.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        val foreign = Signature(byteArrayOf(1, 2, 3))
        info.signatures = arrayOf(foreign)
        info.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(info.signingInfo).setSignatures(arrayOf(foreign))
        shadowOf(app.packageManager).installPackage(info)
        app.onCreate()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("signature check shows its dialog", dialog)
        assertEquals(true, dialog.isShowing)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        assertSame(controller.get(), MainActivity.getInstance())
    }
}
