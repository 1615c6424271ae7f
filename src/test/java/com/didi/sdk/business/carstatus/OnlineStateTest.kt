/*
 * Runs going on and off duty from MainActivity against a LocalServer. setUp points requests at the
 * server, sets the driver's phone and starts off duty locally. It then builds MainActivity and
 * registers a receiver for the start-off and car-off actions and the two StatusBroadcaster
 * actions. Each test sets the endpoint's driver record and OnlineStatusManager as its case needs,
 * asks OnlineStateController for a status, and waits for the broadcast that ends the change. It
 * then checks the server record, services, dialogs and relayed intents. tearDown unregisters the
 * receiver, stops the server and destroys the activity.
 */
package com.didi.sdk.business.carstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.OnlineStateController
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineStatus
import com.didi.sdk.business.api.RequestCodeService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TimerService
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.backend.LocalServer
import com.peltelin.backend.OnlineStatusEndpoint
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.order_serving.StatusBroadcaster
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Going on and off duty against the local server, from the home screen: the answer the server
 * computes from the driver's state decides, listeners and broadcasts follow.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineStateTest {

    /**
     * Set as the driver's phone, used as the key of the server's driver record, and expected in
     * every relayed intent.
     */
    private val phone = "13800000007"
    private lateinit var server: LocalServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * JUnit builds a new instance for each test, so heard starts empty and holds only this test's
     * intents, in arrival order.
     */
    private val heard = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            heard.add(intent)
        }
    }

    @Before
    fun setUp() {
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        DriverInfoService.getInstance().setPhone(phone)
        // Tests that start on duty set this flag and the endpoint's online field themselves.
        OnlineStatusManager.getInstance().setOnline(false)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, IntentFilter().apply {
            addAction("action_start_off_success")
            addAction("action_car_status_off")
            addAction(StatusBroadcaster.USER_STATE_ACTION)
            addAction(StatusBroadcaster.ORDER_STATE_ACTION)
        })
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        server.stop()
        // the services outlive Robolectric's app of each test: they must not keep this activity
        controller.pause().stop().destroy()
    }

    /**
     * Each round runs the main looper's pending work before checking, so callbacks posted by
     * network answers get to run. After 200 rounds with 10 ms sleeps, about two seconds plus work
     * time, it gives up and names what was awaited.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun heard(action: String) = heard.filter { it.action == action }

    @Test
    fun startOffGoesOnDutyAndHomeReacts() {
        // The start-off broadcast marks the change as done.
        OnlineStateController.getInstance().setOnlineStatus(OnlineStatus.createStatus1())
        await("start-off broadcast") { heard("action_start_off_success").isNotEmpty() }

        assertTrue(OnlineStatusEndpoint.driver(server, phone).online)
        assertTrue(OnlineStateService.getInstance().isOnline())
        assertEquals(9999, RequestCodeService.getInstance().requestCode)
        // HomeFragment's onStartOff: short timer, screen kept on, the prompt spoken
        assertEquals(1000L, TimerService.getInstance().period)
        // Infix and binds tighter than !=, so this tests the keep-screen-on bit of the window
        // flags.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(activity.getString(R.string.start_order), TTService.getInstance().lastText)
        // the relay re-sends the change with the driver's phone
        val relayed = heard(StatusBroadcaster.USER_STATE_ACTION).last()
        assertEquals(1, relayed.getIntExtra(StatusBroadcaster.KEY_USER_STATE, -1))
        assertEquals(phone, relayed.getStringExtra(StatusBroadcaster.KEY_PHONE))
    }

    @Test
    fun endOffGoesOffDutyAndPollsTheServer() {
        // Both the server record and the local flag start on duty, so the end-off has something to
        // turn off.
        OnlineStatusEndpoint.driver(server, phone).online = true
        OnlineStatusManager.getInstance().setOnline(true)
        OnlineStateController.getInstance().setOnlineStatus(OnlineStatus.createStatus1Scene0())
        await("car-off broadcast") { heard("action_car_status_off").isNotEmpty() }

        assertFalse(OnlineStatusEndpoint.driver(server, phone).online)
        assertFalse(OnlineStateService.getInstance().isOnline())
        assertEquals(10000, RequestCodeService.getInstance().requestCode)
        assertEquals(36000L, TimerService.getInstance().period)
        assertEquals(0, heard(StatusBroadcaster.USER_STATE_ACTION).last().getIntExtra(StatusBroadcaster.KEY_USER_STATE, -1))
        // off duty with no order served, the driver status service asks the server on each tick
        val driver = OnlineStatusEndpoint.driver(server, phone)
        // The count is read before the looper is advanced, so any query from the tick counts.
        val before = driver.statusQueries
        // 36000 ms is one timer period, as asserted above, which is enough for one tick to fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(36000))
        await("status poll") { driver.statusQueries > before }
    }

    @Test
    fun endOffInterceptIsConfirmedThenGoesOffDuty() {
        val driver = OnlineStatusEndpoint.driver(server, phone)
        driver.online = true
        // With this text set, the server answers the end-off with an intercept instead of going
        // off duty.
        driver.endOffIntercept = "Two more orders earn today's reward."
        OnlineStatusManager.getInstance().setOnline(true)
        OnlineStateController.getInstance().setOnlineStatus(OnlineStatus.createStatus1Scene0())
        var dialog: DialogFragment? = null
        await("intercept dialog") {
            // The dialog counts as shown once a DialogFragment has a view.
            dialog = (activity as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.view != null
        }
        // While the dialog is up nothing has changed on the server, and the manager is flagged.
        assertTrue(driver.online)
        assertTrue(OnlineStatusManager.getInstance().isFlagged(null))
        // the confirm button: the end-off callback goes offline, confirmed (scene 12)
        val confirm = texts(dialog!!.requireView()).first { it.text == "Go off duty" }
        confirm.performClick()
        await("car-off broadcast") { heard("action_car_status_off").isNotEmpty() }
        assertFalse(driver.online)
        assertFalse(OnlineStatusManager.getInstance().isFlagged(null))
        assertEquals(12, driver.lastSceneCode)
    }

    @Test
    fun endOffWithUnfinishedOrderIsRefusedWithTheServersNotice() {
        val driver = OnlineStatusEndpoint.driver(server, phone)
        driver.online = true
        // An unfinished order makes the server refuse the end-off, and the notice dialog must name
        // that order.
        driver.unfinishedOrder = "o-77"
        OnlineStatusManager.getInstance().setOnline(true)
        OnlineStateController.getInstance().setOnlineStatus(OnlineStatus.createStatus1Scene0())
        await("notice dialog") { ShadowDialog.getLatestDialog() is KfDialog }
        val notice = ShadowDialog.getLatestDialog() as KfDialog
        assertTrue(texts(notice.window!!.decorView).any { it.text.contains("o-77") })
        assertTrue(OnlineStatusManager.getInstance().isOnline())
        // its one button closes it; the driver stays on duty
        texts(notice.window!!.decorView).filterIsInstance<Button>().single().performClick()
        assertFalse(notice.isShowing)
        assertTrue(driver.online)
    }

    @Test
    fun relayResendsOrderStateWithThePhoneInBothExtraShapes() {
        // Three order broadcasts in three shapes: status in a nested bundle, status as flat
        // extras, and a driver cancel with only an order id.
        val lbm = LocalBroadcastManager.getInstance(activity)
        lbm.sendBroadcast(Intent("action_order_status_changed").putExtra("parameter_status_changed_bundle",
            Bundle().apply { putString("parameter_order_change_oid", "o-1"); putInt("parameter_order_change_status", 4) }))
        lbm.sendBroadcast(Intent("action_order_status_changed")
            .putExtra("parameter_order_change_oid", "o-2").putExtra("parameter_order_change_status", 6))
        lbm.sendBroadcast(Intent("action_order_canceled_by_driver").putExtra("params_oid", "o-3"))
        // LocalBroadcastManager delivers on the main looper, so idling it runs the relays.
        shadowOf(Looper.getMainLooper()).idle()
        val relayed = heard(StatusBroadcaster.ORDER_STATE_ACTION)
        // LocalBroadcastManager outlives Robolectric's app of each test, so the relays that earlier
        // tests' app starts registered answer too: each relay is counted once
        assertEquals(listOf("o-1" to 4, "o-2" to 6, "o-3" to 7), relayed.map {
            it.getStringExtra(StatusBroadcaster.KEY_ORDER_ID) to it.getIntExtra(StatusBroadcaster.KEY_ORDER_STATE, -1)
        }.distinct())
        relayed.forEach { assertEquals(phone, it.getStringExtra(StatusBroadcaster.KEY_PHONE)) }
        // The relayed action is built from the package name.
        assertEquals(activity.packageName + ".action.DRIVER_ORDER_STATE_CHANGED", StatusBroadcaster.ORDER_STATE_ACTION)
    }

    /**
     * Collects TextViews depth-first in child order, so buttons and other TextView subclasses are
     * included.
     */
    private fun texts(view: android.view.View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
