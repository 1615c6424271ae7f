/*
 * Starts MainActivity against a local server whose update endpoint offers a release, then checks
 * the resulting update dialog. The checks cover its texts, the download into the cache, the
 * install intent and the failure path. release configures the server before the activity starts,
 * and startAndGetDialog polls for the dialog. shot writes the dialog's rendering to target/ as a
 * PNG, using the native graphics mode set on the class.
 */
package com.peltelin.driver.other.upgrade

import com.peltelin.driver.waitFor
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.backend.LocalServer
import com.peltelin.backend.UpgradeEndpoint
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpgradeTest {

    /**
     * Started while each test instance is built; pointAtServer sets its base URL before any
     * activity starts.
     */
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        NetRequestManager.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.shot(png: String) {
        val root = window!!.decorView
        // A view that hasn't been laid out has width or height 0, which createBitmap rejects, so
        // each is raised to at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun startAndGetDialog(): Dialog {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The update check is asynchronous, so the test polls until the latest dialog is an
        // UpdateDialog.
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun newerVersionShowsTheDialogAndItsDownloadCompletes() {
        UpgradeEndpoint.release(server, "1.2.0", "Version 1.2.0", "Orders load faster.", "package 1.2.0")
        val dialog = startAndGetDialog()
        // The update check sends the app's current version, 1.0.0, as its version parameter.
        assertEquals("1.0.0", server.requests().first { it.path == "/dAppUpdate" }.param("version"))
        assertEquals("Version 1.2.0", dialog.text(R.id.update_dialog_title))
        assertEquals("Orders load faster.", dialog.text(R.id.update_dialog_msgs_et))

        dialog.findViewById<View>(R.id.submit_btn).performClick()
        // The download runs off the main thread; the cancel button reads Downloaded once it
        // completes.
        waitFor { dialog.text(R.id.cancel_btn) == "Downloaded" }
        dialog.shot("upgrade_downloaded.png")
        assertEquals("100", dialog.text(R.id.update_dialog_progress_value))
        // The server's package body lands at upgrade/driver-<version>.apk in the cache directory,
        // and its text reads back unchanged.
        assertEquals("package 1.2.0", File(app.cacheDir, "upgrade/driver-1.2.0.apk").readText())
        // Once the download completes, the submit button starts an activity with the APK MIME
        // type.
        dialog.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }

    @Test
    fun upToDateShowsNothingAndAMissingPackageFailsTheDownload() {
        // The offered version equals the current one, so no dialog is expected.
        UpgradeEndpoint.release(server, "1.0.0", "Version 1.0.0", "Same", "package 1.0.0")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { server.requests().any { it.path == "/dAppUpdate" } }
        // With nothing shown there is no event to wait for, so the looper and background work get
        // ten rounds of time before the absence is asserted.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertTrue(ShadowDialog.getShownDialogs().none { it is UpdateDialog })

        // A newer release whose package is null, so its download must fail.
        UpgradeEndpoint.release(server, "1.0.10", "Version 1.0.10", "Fixes", null)
        val dialog = startAndGetDialog()
        dialog.findViewById<View>(R.id.submit_btn).performClick()
        waitFor { dialog.text(R.id.submit_btn) == "Try again" }
        dialog.shot("upgrade_failed.png")
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.update_dialog_progress).visibility)
        assertEquals("The download failed. Please try again.", ShadowToast.getTextOfLatestToast())
    }
}
