/*
 * Drives the image and web popup banner fragments inside a bare FragmentActivity against a local
 * server. It checks that each fragment reports a show and a click to the server's ad tracking,
 * starts an activity for the item's link on tap, and tells its listener to close. Each test builds
 * an item with data, adds the fragment through show, then polls the server with waitFor and
 * advances the main looper to reach the delayed close. Every listener that show registers appends
 * to the one closes string, so its contents record the order of close events.
 */
package com.peltelin.driver.home.banner

import com.peltelin.driver.waitFor
import android.content.res.Resources
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.backend.HomeEndpoint
import com.peltelin.backend.LocalServer
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.PopupBannerPagerListener
import com.peltelin.driver.home.banner.internal.fragment.CustomWidthPopupWebViewFragment
import com.peltelin.driver.home.banner.internal.fragment.ImageFragment
import com.peltelin.driver.home.banner.internal.fragment.PopupBannerItemFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupBannerPagesTest {

    /**
     * The server starts while the test instance is built, and the base URL is set at once. Every
     * request the fragments make, including the tracking URLs that data builds from it, therefore
     * reaches this server. JUnit builds a new instance for each test, so each test gets its own
     * server, which stopServer stops.
     */
    private val server = LocalServer.start().also { NetRequestManager.setBaseUrl(it.baseUrl()) }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Close events in order: "all;" for a listener call with true, "one;" for false. For example,
     * a tap followed by the close button gives "all;one;".
     */
    private var closes = ""

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Builds one banner item whose image and both tracking URLs point at the local server, so the
     * tests can read the show and click hits back from it. The link URL is only compared with the
     * started activity's data. url is null for an image banner and the page address for a web
     * banner. The 1.2 aspectRatio is the height factor checked in the web test.
     */
    private fun data(id: String, url: String? = null) = PopupBannerItem.Data(
        url = url, aspectRatio = 1.2f, bannerId = id, imageUrl = "${server.baseUrl()}/img/$id.png", trackId = "t$id",
        linkUrl = "https://h5.example/act/$id",
        clickTracking = arrayListOf("${server.baseUrl()}/adtrack/click?id=$id"),
        showTracking = arrayListOf("${server.baseUrl()}/adtrack/show?id=$id"))

    /**
     * The listener is registered before the fragment is added, so no close reported during attach
     * is missed. commitNow attaches the fragment and creates its view synchronously, so
     * requireView works as soon as this returns.
     */
    private fun <T : PopupBannerItemFragment> show(fragment: T): T {
        fragment.registerEventListener(PopupBannerPagerListener { all -> closes += if (all) "all;" else "one;" })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment as Fragment).commitNow()
        return fragment
    }

    @Test
    fun imageBannerTracksShowRoutesItsLinkOnTapAndCloses() {
        val fragment = show(ImageFragment.newInstance(data("b1")))
        // The show hit arrives asynchronously, so it is polled for rather than asserted at once.
        waitFor { HomeEndpoint.adHits(server).contains("show:b1") }
        fragment.requireView().findViewById<View>(R.id.image_view).performClick()
        assertEquals("https://h5.example/act/b1", shadowOf(activity).nextStartedActivity.dataString)
        waitFor { HomeEndpoint.adHits(server).contains("click:b1") }
        // Right after the tap no close has been reported; the close waits on the main looper.
        assertEquals("", closes)
        // Advancing the main looper by 300 ms runs the delayed close, which reports "all;".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("all;", closes)
        // The close button reports a single-item close, appended after the earlier one.
        fragment.requireView().findViewById<View>(R.id.iv_close).performClick()
        assertEquals("all;one;", closes)
    }

    @Test
    fun webBannerIsSizedByItsAspectRatioLoadsItsPageAndTapRoutes() {
        val page = "${server.baseUrl()}/h5/banner"
        val fragment = show(CustomWidthPopupWebViewFragment.newInstance(data("w1", page)))
        // The item's url is what the fragment's WebView loads, as its shadow records.
        assertEquals(page, shadowOf(fragment.webView).lastLoadedUrl)
        // Expected width is the screen width less the 10 dp dimension; height is that width times
        // aspectRatio, truncated. For example, a 320 px screen with a 10 px margin gives 310 and
        // (310 × 1.2f).toInt() = 372.
        val width = Resources.getSystem().displayMetrics.widthPixels - activity.resources.getDimensionPixelSize(R.dimen._10_dp)
        val container = fragment.requireView().findViewById<View>(R.id.web_container)
        assertEquals(width, container.layoutParams.width)
        assertEquals((width * 1.2f).toInt(), container.layoutParams.height)
        waitFor { HomeEndpoint.adHits(server).contains("show:w1") }

        // A tap on the WebView itself routes the link and tracks the click, as the image does.
        fragment.webView.performClick()
        assertEquals("https://h5.example/act/w1", shadowOf(activity).nextStartedActivity.dataString)
        waitFor { HomeEndpoint.adHits(server).contains("click:w1") }
        // As in the image test, the close arrives only after 300 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("all;", closes)
    }
}
