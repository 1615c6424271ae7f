/*
 * Sends a vendor message through the local server and follows it to the notification that the
 * third-party push centre posts and to the page its tap opens. It also calls handlePageJump
 * directly to check how a link is chosen, and what it returns when the JSON lacks the push object
 * or is empty.
 */
package com.didi.sdk.foundation.push.thirdparty

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.backend.LocalServer
import com.peltelin.driver.await
import com.peltelin.driver.home.main.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A vendor message sent through the local server reaches the third-party push centre that the app
 * starts: it is shown as a notification, and a tap opens the message's link.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyPushCenterTest {
    private lateinit var app: Application
    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        app = RuntimeEnvironment.getApplication()
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun vendorMessageShowsNotificationAndTapOpensItsLink() {
        val link = "peltelin://order?oid=7"
        val form = FormBody.Builder().add("title", "New order").add("content", "Open it")
                .add("vendor", """{"GulfstreamDriverSysPush":{"android_push_link":"$link"}}""").build()
        // Executed synchronously and closed, so the server has the message before the test waits
        // for the notification.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/push/send").post(form).build()).execute().close()

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        await("vendor notification") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("New order", shadowOf(shown).contentTitle)

        // Fires the notification's tap intent; the resulting activity start is awaited because it
        // need not happen at once.
        shown.contentIntent.send()
        await("page opened") { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The tap opens MainActivity with the pushed link as its data.
        assertEquals(Uri.parse(link), opened.data)
    }

    @Test
    fun pageJumpOpensWebLinksWrappedAndNothingWithoutThePushObject() {
        val web = "https://portal.example/help?a=1"
        // With portalType 10 a web link is wrapped as <package>://web?url=<encoded link> rather
        // than opened directly.
        ThirdPartyPushCenter.handlePageJump("""{"GulfstreamDriverSysPush":{"android_push_link":"$web","portalType":10}}""")
        assertEquals(Uri.parse(app.packageName + "://web?url=" + Uri.encode(web)), shadowOf(app).nextStartedActivity.data)

        val other = """{"title":"x"}"""
        // JSON without the push object is returned unchanged and starts nothing, while an empty
        // string gives null.
        assertEquals(other, ThirdPartyPushCenter.handlePageJump(other))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(ThirdPartyPushCenter.handlePageJump(""))
    }
}
