/*
 * Opens the cancel-confirm activity from the intent that actionStart produces, then checks its
 * text and what its confirm, close and back actions send to the local server. It also checks which
 * broadcasts finish the page. open builds each page with Robolectric and keeps its controller in
 * pages so tearDown can destroy it. receiver collects the cancel-by-driver broadcasts into heard.
 * setUp sets the base URL and registers the receiver, so it must run before any page is opened.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import com.peltelin.driver.waitFor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.backend.CancelOrderEndpoint
import com.peltelin.backend.LocalServer
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingConstants
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse.CancelInfo.ReassignInfo
import com.peltelin.driver.util.AppEventTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The cancel-confirm page, opened as actionStart opens it, against the local server.
 */
@RunWith(RobolectricTestRunner::class)
class CancelConfirmTest {

    /**
     * Assigned in setUp, so each test talks to a server of its own.
     */
    private lateinit var server: LocalServer
    /**
     * The order store shared through OrderServingService. Tests grab orders into it, then check
     * whether a confirmed cancel removed them.
     */
    private val orderApi = OrderServingService.getInstance().orderApi
    /**
     * Controllers of every page opened, so tearDown can drive each through pause, stop and
     * destroy.
     */
    private val pages = mutableListOf<ActivityController<CancelConfirmActivity>>()
    /**
     * Each ACTION_ORDER_CANCELED_BY_DRIVER broadcast heard during a test, in arrival order.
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
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, IntentFilter(OrderServingConstants.ACTION_ORDER_CANCELED_BY_DRIVER))
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver)
        server.stop()
        // the services outlive Robolectric's app of each test: they must not keep these pages
        pages.forEach { it.pause().stop().destroy() }
    }

    /** Opens the page through actionStart and the intent that it starts. */
    private fun open(oid: String?): CancelConfirmActivity {
        val app = RuntimeEnvironment.getApplication()
        // actionStart only records the intent on the shadow application; the page itself is then
        // built from that intent.
        CancelConfirmActivity.actionStart(app, oid ?: "", ReassignInfo("Reassign this order", "A driver nearby can take it"))
        val intent = shadowOf(app).nextStartedActivity
        // A missing order id is modelled by removing the extra entirely, so the page finds no
        // params_oid at all.
        if (oid == null) intent.removeExtra("params_oid")
        // setup runs create through resume, so the page is showing when it is returned.
        return Robolectric.buildActivity(CancelConfirmActivity::class.java, intent).setup().also { pages.add(it) }.get()
    }

    @Test
    fun actionStartShowsTheReassignInfo() {
        val activity = open("o1")
        assertEquals("Reassign this order", activity.findViewById<TextView>(R.id.cancel_confirm_title).text.toString())
        assertEquals("A driver nearby can take it", activity.findViewById<TextView>(R.id.cancel_confirm_content).text.toString())
        assertFalse(activity.isFinishing)
        // recreated, the page shows its one restored fragment
        val recreated = pages.last().recreate().get()
        assertEquals(1, recreated.supportFragmentManager.fragments.count { it is CancelConfirmFragment })
    }

    @Test
    fun confirmCancelsOnTheServerAndTheBroadcastClosesThePage() {
        // Registers o2 with the server's cancel endpoint, so the cancel request finds the order
        // and can mark it cancelled.
        CancelOrderEndpoint.put(server, "o2")
        // Puts o2 into the local order store, so the test can check that the cancel removes it.
        orderApi.grabOrder("o2", false, null, null)
        val activity = open("o2")
        activity.findViewById<TextView>(R.id.cancel_confirm_ok).performClick()
        // The cancel goes over the network, so finishing is polled for.
        waitFor { activity.isFinishing }
        assertTrue(CancelOrderEndpoint.order(server, "o2").cancelled)
        assertNull(orderApi.getOrder("o2"))
        // single fails on zero or several broadcasts, so exactly one cancel-by-driver broadcast
        // must carry the order id.
        assertEquals("o2", heard.single().getStringExtra("params_oid"))
        // Here no text was typed; in closeAndBackJustClose text is typed before the click and the
        // event carries toggle=true.
        assertEquals("cancel_confirm_cancel_ck toggle=false", AppEventTracker.lastEvent)

        // with no order id nothing is sent and the page stays
        val noOid = open(null)
        noOid.findViewById<TextView>(R.id.cancel_confirm_ok).performClick()
        // Half a second of looper time lets any request the click might queue go out before the
        // server's log is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The only cancel in the log is the earlier one for o2, so the click without an id sent
        // none.
        assertEquals(1, server.requests().count { it.path == "/dCancelOrder" })
        assertFalse(noOid.isFinishing)
    }

    @Test
    fun closeAndBackJustClose() {
        CancelOrderEndpoint.put(server, "o3")
        val activity = open("o3")
        // Text is typed before closing, yet the check below finds that no cancel request was made.
        activity.findViewById<EditText>(R.id.cancel_confirm_input).setText("passenger asked")
        activity.findViewById<TextView>(R.id.cancel_confirm_close).performClick()
        // Close finishes synchronously, so no wait is needed.
        assertTrue(activity.isFinishing)
        assertEquals("cancel_confirm_close_ck toggle=true", AppEventTracker.lastEvent)

        val back = open("o3")
        back.onBackPressed()
        assertTrue(back.isFinishing)
        // The looper runs before the server is checked, so a cancel queued by either close or back
        // would already be logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(server.requests().none { it.path == "/dCancelOrder" })
        assertFalse(CancelOrderEndpoint.order(server, "o3").cancelled)
    }

    /**
     * Sends a broadcast whose extras are filled by fill, then idles the main looper so the page's
     * receiver has run before the caller asserts.
     */
    private fun send(action: String, fill: Intent.() -> Unit = {}) {
        BroadcastUtil.sendBroadcast(action) { it.apply(fill) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun orderBroadcastsCloseThePageForAKnownOrderAndCancelsAlways() {
        orderApi.grabOrder("o4", false, null, null)
        // Each entry builds, for a given order id, the action and extras of a broadcast that names
        // an order. Sending it first with an unknown id and then with o4 shows the page closes
        // only when the id matches its own order.
        val byOrder: List<(String) -> Pair<String, Intent.() -> Unit>> = listOf(
                { oid -> "action_request_modify_destination" to { putExtra("dataModel", RequestModifyDestinationModel(oid)) } },
                { oid -> OrderServingConstants.ACTION_SHOW_ORDER_SAFETY_TIPS to { putExtra("params_oid", oid) } },
                { oid -> "action_destination_modified_by_passenger" to { putExtra("dataModel", ModifyDestinationResultModel(oid)) } })
        // A new page is opened for each action, because the previous one has finished.
        byOrder.forEach { broadcast ->
            val page = open("o4")
            val (action, unknown) = broadcast("o-unknown")
            send(action, unknown)
            // The action is the assertion message, so a failure names the broadcast.
            assertFalse(action, page.isFinishing)
            val (_, known) = broadcast("o4")
            send(action, known)
            assertTrue(action, page.isFinishing)
        }
        // These broadcasts carry no order id and close even a page opened for an order not in the
        // store.
        listOf("action_serial_view_show", OrderServingConstants.ACTION_ORDER_CANCEL_BY_PASSENGER).forEach {
            val page = open("o-unknown")
            send(it)
            assertTrue(it, page.isFinishing)
        }
    }
}
