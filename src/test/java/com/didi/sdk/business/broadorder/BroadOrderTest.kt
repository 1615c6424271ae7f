/*
 * Runs the broadcast-order flow against a LocalServer with the real push connection. startPush
 * points requests at the server, builds PushConnService from the intent the app queued and waits
 * until DiPushCenter is connected. Each test then dispatches an order through show and acts on the
 * BroadOrderActivity that the push opens. Results are read from the page, the serving order cache,
 * server endpoint state, tracked events, toasts and broadcasts. stopPush cancels any pending broad
 * order and any serving order before destroying the service and stopping the server.
 */
package com.didi.sdk.business.broadorder

import com.peltelin.driver.await
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.didi.sdk.business.api.BusinessOmega
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.api.serving.ServingOrder
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.view.BroadOrderActivity
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.google.gson.Gson
import com.peltelin.backend.BroadOrderEndpoint
import com.peltelin.backend.CancelOrderEndpoint
import com.peltelin.backend.LocalServer
import com.peltelin.driver.order_serving.StatusBroadcaster
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A broadcast order pushed through the local server shows on the broad-order page; its grab is
 * decided by the server and answered by push.
 */
@RunWith(RobolectricTestRunner::class)
class BroadOrderTest {
    private lateinit var app: Application
    private lateinit var server: LocalServer
    private lateinit var service: ServiceController<PushConnService>

    @Before
    fun startPush() {
        app = org.robolectric.RuntimeEnvironment.getApplication()
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        // startCommand(0, 1) delivers onStartCommand with no flags and start id 1; the intent is
        // the one the app itself passed to startService.
        service = Robolectric.buildService(PushConnService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        await("connected") { DiPushCenter.isConnected() }
    }

    @After
    fun stopPush() {
        BroadOrderManager.getInstance().cancelBroadOrder(null)
        // servingInfo is null when no grab started service; when it is set, its order is cancelled
        // through the serving controller.
        OrderServingService.getInstance().let { s -> s.orderCache.servingInfo?.let { s.orderServingController.cancelServing(it.orderId) } }
        service.destroy()
        server.stop()
    }

    @Test
    fun newOrderPushShowsPage() {
        // isSpecial makes the title read Special order, and the first tag's text fills tv_tip.
        val page = show("""{"mOid":"o1","mPushToken":"t1","mPlayTxt":"From North Gate to Airport","mTWait":15,"isSpecial":true,"mTags":[{"text":"Airport"}]}""")
        val texts = listOf(R.id.broad_order_title, R.id.broad_order_text, R.id.broad_order_oid).map { page.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Special order", "From North Gate to Airport", "Order o1"), texts)
        assertEquals("Airport", page.findViewById<TextView>(R.id.tv_tip).text.toString())
        // Showing the card records one tracked event carrying the order id.
        assertEquals("hh_grab_order_card_sw {order_id=o1}", BusinessOmega.getInstance().lastEvent)
        // The page ignores back: it is still not finishing afterwards.
        page.onBackPressed()
        assertFalse(page.isFinishing)
    }

    @Test
    fun grabOnOpenOrderStartsServing() {
        val states = ArrayList<Intent>()
        // Collects every order-state broadcast so that the relay for o2 can be awaited later.
        BroadcastUtil.register(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                states.add(intent)
            }
        }, StatusBroadcaster.ORDER_STATE_ACTION)
        val page = show("""{"mOid":"o2","mPushToken":"t2","mPlayTxt":"To Station"}""")
        // The server grabs the still-open order, so the page closes and o2 becomes the serving
        // order.
        page.findViewById<TextView>(R.id.broad_order_grab).performClick()
        await("page closed") { page.isFinishing }
        assertEquals("o2", OrderServingService.getInstance().orderCache.servingInfo.orderId)
        // The endpoint's state for o2 starts with grabbed:, and the rest of it is not checked.
        assertTrue(BroadOrderEndpoint.state(server, "o2").startsWith("grabbed:"))
        assertEquals("order_accept type=0 value=o2", AppEventTracker.lastEvent)
        await("order state relayed") { states.any { it.getStringExtra(StatusBroadcaster.KEY_ORDER_ID) == "o2" } }

        // the grabbed order is one in service, which the cancel-confirm page cancels on the server
        CancelConfirmActivity.actionStart(app, "o2", ReassignInfo("Reassign this order", ""))
        // actionStart only records an intent; the activity is built here from that intent once the
        // app has started it.
        val cancel = Robolectric.buildActivity(CancelConfirmActivity::class.java, started(CancelConfirmActivity::class.java)).setup()
        cancel.get().findViewById<TextView>(com.peltelin.driver.R.id.cancel_confirm_ok).performClick()
        await("cancelled on the server") { CancelOrderEndpoint.order(server, "o2").cancelled }
        cancel.pause().stop().destroy()
    }

    @Test
    fun grabOnTakenOrderShowsFailureAndCancelClosesPage() {
        var page = show("""{"mOid":"o3","mPushToken":"t3","mPlayTxt":"To Port"}""")
        // Marking o3 taken on the server before the click makes the grab fail: the page closes and
        // the broad_order_strived toast shows.
        BroadOrderEndpoint.take(server, "o3")
        page.findViewById<TextView>(R.id.broad_order_grab).performClick()
        await("page closed") { page.isFinishing }
        assertEquals(app.getString(R.string.broad_order_strived), ShadowToast.getTextOfLatestToast())
        page = show("""{"mOid":"o4","mPushToken":"t4","mPlayTxt":"To Mall"}""")
        // A server-side cancel reaches the open o4 page by push and closes it with the
        // broad_order_cancelled toast.
        BroadOrderEndpoint.cancel(server, "o4")
        await("page closed") { page.isFinishing }
        assertEquals(app.getString(R.string.broad_order_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun grabWhileOnTripAsksForOrderCard() {
        val cards = ArrayList<Intent>()
        BroadcastUtil.register(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                cards.add(intent)
            }
        }, "action_serial_view_show")
        // With s2 already in service, grabbing o5 sends the order card broadcast carrying o5
        // instead of starting service, and s2 stays the serving order.
        OrderServingService.getInstance().orderCache.setServingInfo(ServingOrder("s2", 4))
        val page = show("""{"mOid":"o5","mPushToken":"t5","mPlayTxt":"To Park","isTopSpeed":true}""")
        page.findViewById<TextView>(R.id.broad_order_grab).performClick()
        await("order card shown") { cards.isNotEmpty() }
        assertEquals("o5", (cards[0].getSerializableExtra("param_serial_broad_order") as BroadOrder).mOid)
        assertEquals("s2", OrderServingService.getInstance().orderCache.servingInfo.orderId)
    }

    @Test
    fun foregroundCancelsStaleServingOrder() {
        // An order held from before that no controller serves.
        OrderServingService.getInstance().orderCache.setServingInfo(ServingOrder("s1", 1))
        // Starting a plain activity brings the app to the foreground. One second of main-looper
        // time then lets it cancel s1, which no controller serves.
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(OrderServingService.getInstance().orderApi.getOrder("s1"))
    }

    @Test
    fun pullResponseTakesMissingFieldsFromItsOrder() {
        // A JSON fragment without braces, so it can be wrapped on its own or placed after the
        // response's own fields.
        val order = """"mBroadOrder":{"mOid":"p1","mEndOffScene":3,"mInterceptPageInfo":"page","isFromHhOrderSelector":true}"""
        // When the response lacks mEndOffScene and mInterceptPageInfo, they are copied from its
        // mBroadOrder, giving 3 and page. The second response sets 5 and own itself, and those are
        // kept.
        val missing = FlavorBroadOrderManager.resolvePullOrderResponse(Gson().fromJson("{$order}", BroadOrderPullResponse::class.java))
        assertEquals(3 to "page", missing.mEndOffScene to missing.mInterceptPageInfo)
        val own = FlavorBroadOrderManager.resolvePullOrderResponse(Gson().fromJson("""{"mEndOffScene":5,"mInterceptPageInfo":"own",$order}""", BroadOrderPullResponse::class.java))
        assertEquals(5 to "own", own.mEndOffScene to own.mInterceptPageInfo)
        // isFromHhOrderSelector set to true in the order makes isHhOrderSelectorOrder answer true.
        assertTrue(FlavorBroadOrderManager.isHhOrderSelectorOrder(missing.mBroadOrder!!))
    }

    /** Dispatches the order on the server (with its push) and builds the page that the app starts. */
    private fun show(orderJson: String): Activity {
        // The new order shows over the activity on top.
        Robolectric.buildActivity(Activity::class.java).setup()
        // The server pushes the order, and the app starts BroadOrderActivity in answer.
        BroadOrderEndpoint.dispatch(server, orderJson)
        val page = Robolectric.buildActivity(BroadOrderActivity::class.java, started(BroadOrderActivity::class.java)).setup().get()
        // The text is filled in after the page is created, so it is awaited; the nullable lookup
        // keeps the condition from throwing before the layout exists.
        await("order shown") { page.findViewById<TextView?>(R.id.broad_order_text)?.text?.isNotEmpty() == true }
        return page
    }

    /** The intent that started this activity, once the app has started it. */
    private fun started(activity: Class<out Activity>): Intent {
        var started: Intent? = null
        await("${activity.simpleName} started") {
            // Each poll takes the next started intent off Robolectric's queue, so intents for
            // other activities are consumed and dropped while waiting.
            started = shadowOf(app).nextStartedActivity
            started?.component?.className == activity.name
        }
        return started!!
    }

}
