/*
 * Starts a local backend server for each test, points the network layer at it, and builds
 * MainActivity. It then checks what the home list shows and which paths the server received.
 * Network results arrive off the main thread, so waitFor runs the main looper with its clock
 * moving until a list text or view state appears. Location, server data, dispatched messages and
 * broadcasts are set before or after the page is built to steer each case.
 */
package com.peltelin.driver.home

import com.peltelin.driver.waitFor
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.broadorder.BroadOrderConstants
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.backend.HomeEndpoint
import com.peltelin.backend.LocalServer
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeFragment
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.dispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private var server: LocalServer = LocalServer.start()

    @Before
    fun pointAtServer() {
        NetRequestManager.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Blank texts are kept, so an equality check on the list sees every visible TextView.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only texts inside the home list count, so error views and headers stay out.
     */
    private fun listTexts(activity: MainActivity) = texts(activity.findViewById<RecyclerView>(R.id.homeListView))

    private fun paths() = server.requests().map { it.path }

    @Test
    fun startShowsTheHomeListFromTheServer() {
        // In the shown cases each finished order lowers the reward count by one: none gives 10,
        // these two give 8, and one more in the broadcast test gives 9.
        HomeEndpoint.finishOrder(server, 2500)
        HomeEndpoint.finishOrder(server, 1800)
        // A known location makes the page request a reverse geocode, whose result becomes the
        // address checked below.
        LocationService.getInstance().lastLocation = LocationServiceProvider.ProviderLocation(39.9, 116.4)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { listTexts(activity).contains("Finish 8 more orders today for the reward") }
        assertTrue(paths().containsAll(listOf("/dIndex/menu", "/dGeoReverse/index", "/dIndex/rewardInfo", "/dIndex/hotMap", "/dIndex/locInfo")))
        val viewModel = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as HomeFragment).viewModel
        // The coordinates come back with four decimals, ahead of the city name.
        assertEquals("39.9000, 116.4000, North City", viewModel.locationLiveData.value?.address)
        // the reward request waited for the city id and carried it
        assertEquals("1", server.requests().first { it.path == "/dIndex/rewardInfo" }.param("city_id"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.net_error_layout).visibility)
    }

    @Test
    fun unknownCityDropsTheWaitingRewardAndTheEmptyRowShows() {
        // With no location and the driver's city id set to 9, the reward request that waits for
        // the city is never sent.
        LocationService.getInstance().lastLocation = null
        HomeEndpoint.driver(server).cityId = "9"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { listTexts(activity) == listOf("No messages yet") }
        assertTrue(paths().contains("/dIndex/menu"))
        assertTrue(!paths().contains("/dIndex/rewardInfo"))
    }

    @Test
    fun serverDownShowsRetryAndRetryLoadsOnceItIsUp() {
        // The server is down before the first load, so the error layout replaces the list.
        server.stop()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.net_error_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.homeListView).visibility)

        // The new server is asked for its own base URL, and the network layer is pointed at it
        // again before the retry.
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        activity.findViewById<View>(R.id.net_error_refresh).performClick()
        waitFor { listTexts(activity).contains("Finish 10 more orders today for the reward") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.net_error_layout).visibility)
    }

    @Test
    fun orderStateBroadcastRefreshesAndPaymentPlaysTheSound() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { listTexts(activity).contains("Finish 10 more orders today for the reward") }
        HomeEndpoint.finishOrder(server, 3000)
        // The dispatched message shows its title and bottom-button text once the broadcast below
        // reloads the list.
        dispatch(HomeMsg(mId = "m1", mTitle = "Motorcade notice", mText = "Meet at the station", mBottom = HomeMsg.Bottom("Details", "https://h5.example/m1")))
        val manager = LocalBroadcastManager.getInstance(activity)
        manager.sendBroadcast(Intent(BroadOrderConstants.ORDER_STATE_CHANGE))
        waitFor { listTexts(activity).containsAll(listOf("Finish 9 more orders today for the reward", "Motorcade notice", "Details")) }

        // the view model's receiver: a payment without an order id refreshes but stays silent
        val before = server.requests().size
        manager.sendBroadcast(Intent("ACTION_GET_PAYMENT").putExtra("params_pay_status", 1))
        // A rise in the request count shows the refresh ran; the sound value 0 shows nothing was
        // played.
        waitFor { server.requests().size > before }
        assertEquals(0, TTService.getInstance().lastSound)
        manager.sendBroadcast(Intent("ACTION_GET_PAYMENT").putExtra("params_oid", "o1").putExtra("params_pay_status", 1))
        // Idling is enough here because the sound is checked without waiting on the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.raw.pay_successed, TTService.getInstance().lastSound)
    }

    @Test
    fun loadingShowsWhileLoadingAndLocationPermissionSetsTheInterval() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Starting at 0 lets the value set after loading be told apart.
        LocationService.getInstance().interval = 0
        val page = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = page.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_container) as HomeFragment
        // Read right after setup, while the first load is still running.
        val loading = fragment.pageLoadingDialog!!
        waitFor { listTexts(activity).isNotEmpty() }
        assertTrue(loading.isDismissed)
        assertEquals(0L, LocationService.getInstance().interval)
        // a second after loading ends the permission is asked; granted while offline: the long interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(36000L, LocationService.getInstance().interval)
        // the location button hears the loading status while its screen lives, and leaves the bus with it
        val button = HomeLocationRefreshButton(activity)
        assertTrue(EventBus.getDefault().isRegistered(button))
        // Destroying the activity the button was built on takes the button off the bus.
        page.pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(button))
    }
}
