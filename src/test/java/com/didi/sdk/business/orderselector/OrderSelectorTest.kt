/*
 * Runs the order selector against a LocalServer filled with orders. It covers the instant list,
 * paging, the empty and error states with retry, sorting, the auto refresh and the closing time
 * fence, and grabbing. open starts the selector as the app does, builds the activity from the
 * intent that show queued, and keeps its controller in opened so that tearDown takes each one down
 * before the server stops. page walks from the visible non-dialog fragment through its
 * NavHostFragment to the current destination. listRequests reads one parameter from each list
 * request the server logged, in order.
 */
package com.didi.sdk.business.orderselector

import com.peltelin.driver.waitFor
import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.didi.sdk.business.api.orderselector.OrderSelectorManager
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.view.instant_list.BaseRecyclerViewHolder
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListAdapter
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListFragment
import com.didi.sdk.business.orderselector.view.instant_list.OnBusinessOperatorListener
import com.didi.sdk.business.orderselector.view.instant_list.OrderChooserViewHolder
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptFragment
import com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk.OrderSortTypeDialog
import com.didi.sdk.foundation.net.NetRequestManager
import com.google.android.material.tabs.TabLayout
import com.peltelin.backend.CancelOrderEndpoint
import com.peltelin.backend.LocalServer
import com.peltelin.backend.OrderSelectorEndpoint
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
import java.time.Duration

/**
 * The order selector, opened through OrderSelectorManager.show as the app's provider opens it,
 * against the local server's orders.
 */
@RunWith(RobolectricTestRunner::class)
class OrderSelectorTest {

    private lateinit var server: LocalServer
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<OrderSelectorActivity>>()

    @Before
    fun setUp() {
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun open(): OrderSelectorActivity {
        val app = RuntimeEnvironment.getApplication()
        // show only queues the intent here; the activity is then built from it and set up.
        OrderSelectorManager.getInstance().show(0, app, null, null, null, null)
        return Robolectric.buildActivity(OrderSelectorActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { opened += it }.get()
    }

    private fun page(activity: OrderSelectorActivity): Fragment? {
        // The wrapper is the first fragment with a view that is not a dialog, so an open dialog
        // fragment is skipped; first throws if there is none.
        val wrapper = activity.supportFragmentManager.fragments.first { it.view != null && it !is DialogFragment }
        // primaryNavigationFragment may be null, so callers cast it or use !! where they expect a
        // page.
        return (wrapper.childFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.primaryNavigationFragment
    }

    private fun list(activity: OrderSelectorActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun text(activity: OrderSelectorActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Only requests whose path ends in orderselector/list count, in the order the server logged
     * them.
     */
    private fun listRequests(key: String) = server.requests().filter { it.path.endsWith("orderselector/list") }.map { it.param(key) }

    private fun cardText(activity: OrderSelectorActivity, position: Int) =
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.orderText).text.toString()

    @Test
    fun showOpensTheInstantTabWhoseRequestsCarryTheTouchAndBackFinishes() {
        OrderSelectorEndpoint.fill(server, "3")
        val activity = open()
        // Three orders fill five rows; the list holds two rows besides the orders, just as two
        // orders give four rows below.
        waitFor(8000) { list(activity).adapter!!.itemCount == 5 }
        val tabs = activity.findViewById<TabLayout>(R.id.tabBar)
        assertEquals(1, tabs.tabCount)
        assertEquals("Instant orders", tabs.getTabAt(0)!!.text)
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // A down touch at x 40 is recorded and later sent with the tips-button request as raw_x
        // 40.0.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 70f, 0))
        list(activity).scrollToPosition(4)
        waitFor(8000) { list(activity).findViewHolderForAdapterPosition(4) != null }
        // Row 4, the last of the five, holds the refresh-tips button, whose click requests the
        // list with scene TIPS_BUTTON.
        list(activity).findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.refreshTipsBtn).performClick()
        waitFor(8000) { listRequests("scene").lastOrNull() == "TIPS_BUTTON" }
        assertEquals("40.0", listRequests("raw_x").last())
        activity.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCardAttachedAgainWithoutARebindHandsOutItsListenerAgain() {
        OrderSelectorEndpoint.fill(server, "3")
        val activity = open()
        // The first attached child whose holder is an OrderChooserViewHolder, or null while no
        // such card is laid out.
        fun card() = (0 until list(activity).childCount).map { list(activity).getChildViewHolder(list(activity).getChildAt(it)) }
                .firstOrNull { it is OrderChooserViewHolder } as BaseRecyclerViewHolder?
        waitFor(8000) { card() != null }
        val adapter = list(activity).adapter as InstantOrderListAdapter
        val handedOut = mutableListOf<Any?>()
        // Records every listener the adapter hands out on attach.
        adapter.setOnBusinessOperatorListener(object : OnBusinessOperatorListener {
            override fun onRefreshTipsClick() {}
            override fun onGrabClick(view: View, position: Int, order: BroadOrder) {}
            override fun onItemAttached(view: View, position: Int, listener: OrderChooserViewHolder.OnTipsPopShownListener?) {
                handedOut += listener
            }
        })
        // the card scrolls off and back on from the view cache, without a new bind
        adapter.onViewDetachedFromWindow(card()!!)
        adapter.onViewAttachedToWindow(card()!!)
        // Detaching hands out nothing, and the attach hands out the adapter itself as the tips-pop
        // listener, exactly once.
        assertEquals(listOf<Any?>(adapter), handedOut)
    }

    @Test
    fun theListLoadsMoreAndShowsTheEmptyListAndTheNetErrorWithItsRetry() {
        OrderSelectorEndpoint.fill(server, "14")
        val activity = open()
        // Fourteen orders give 11 rows on the first page, and loading more brings 16; the requests
        // carried page_index 0, then 1.
        waitFor(8000) { list(activity).adapter!!.itemCount == 11 }
        assertEquals("14 orders found", text(activity, R.id.succeedView))
        // The cast fails if the current page is not the instant list.
        InstantOrderListFragment.viewModelOf(page(activity) as InstantOrderListFragment).notifyLoadMore()
        waitFor(8000) { list(activity).adapter!!.itemCount == 16 }
        assertEquals(listOf("0", "1"), listRequests("page_index"))

        // With the server stopped, a newly opened selector shows the network error.
        server.stop()
        val empty = open()
        waitFor(8000) { empty.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertEquals("Network error. Please try again.", text(empty, R.id.errorText))
        // The new server may listen elsewhere, so the base URL is set again. It holds no orders,
        // so the retry shows the empty-list text.
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        empty.findViewById<View>(R.id.retryBtn).performClick()
        waitFor(8000) { text(empty, R.id.errorText) == "No orders around you now" }
    }

    @Test
    fun aChosenSortTypeReloadsTheListInThatOrder() {
        OrderSelectorEndpoint.fill(server, "4")
        val activity = open()
        waitFor(8000) { text(activity, R.id.sortTypeView) == "Nearest first" }
        activity.findViewById<View>(R.id.sortTypeView).performClick()
        val fragment = page(activity)!!
        waitFor(8000) { fragment.childFragmentManager.findFragmentByTag("orderRankDialog")?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("orderRankDialog") as OrderSortTypeDialog
        // Picks the second entry of the first picker and confirms. The label changes, the next
        // list request carries sort_type 1, and the card at row 1 then shows text ending in 22.50.
        dialog.pickerViews!![0].getChildAt(1).performClick()
        dialog.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        waitFor(8000) { text(activity, R.id.sortTypeView) == "Highest fare first" }
        assertEquals("1", listRequests("sort_type").last())
        waitFor(8000) { cardText(activity, 1).endsWith("22.50") }
    }

    @Test
    fun theAutoRefreshReloadsWhenItEndsAndTheClosingCountdownLeadsToTheTimeFence() {
        OrderSelectorEndpoint.fill(server, "2")
        val activity = open()
        waitFor(8000) { text(activity, R.id.autoRefreshView).startsWith("17") }
        // Advancing the main looper's clock by 181 seconds runs the auto-refresh countdown out,
        // which sends a list request with scene AUTO_REFRESH.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        waitFor(8000) { listRequests("scene").contains("AUTO_REFRESH") }

        // Times are epoch seconds from the wall clock; the first is 3 seconds ahead, so the
        // closing countdown shows and soon runs out.
        val now = System.currentTimeMillis() / 1000
        OrderSelectorEndpoint.close(server, now + 3, now + 3600)
        // A pull-to-refresh fetches the list again so that the closing times take effect.
        InstantOrderListFragment.viewModelOf(page(activity) as InstantOrderListFragment).notifyPullToRefresh()
        waitFor(8000) { text(activity, R.id.autoRefreshView).endsWith("s until order picking closes") }
        // When the countdown ends, the page becomes a TimeFenceInterceptFragment with the closed
        // title.
        waitFor(8000) { page(activity) is TimeFenceInterceptFragment && page(activity)!!.view?.findViewById<TextView>(R.id.fenceTitle)?.text == "Order picking is closed now" }
    }

    @Test
    fun aGrabOfACancelledOrderShowsTheSelfClosingNoticeAndAGrabOfAHeldOrderGoesIntoService() {
        OrderSelectorEndpoint.fill(server, "2")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
        val activity = open()
        waitFor(8000) { list(activity).adapter!!.itemCount == 4 }
        // Cancelled after the list loaded, so os2's card at row 2 still shows and its grab meets
        // the server's cancel.
        OrderSelectorEndpoint.cancel(server, "os2")
        fun grab(position: Int) = list(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.grabBtn).performClick()
        grab(2)
        waitFor(8000) { activity.supportFragmentManager.findFragmentByTag("dialog_service_dialog")?.view != null }
        val notice = activity.supportFragmentManager.findFragmentByTag("dialog_service_dialog")!!.requireView()
        assertTrue(texts(notice).contains("The passenger cancelled this order."))
        // The notice's button shows a countdown after a line break, as the notice closes itself.
        waitFor(8000) { texts(notice).any { it.startsWith("Keep picking\nCloses in ") } }
        grab(1)
        waitFor(8000) { OrderServingService.getInstance().isServingActive }
        assertEquals("os1", OrderServingService.getInstance().orderCache.servingInfo.orderId)
        // Only os1 is grabbed on the server; the grab of the cancelled os2 left no entry.
        assertEquals(setOf("os1"), OrderSelectorEndpoint.selector(server).grabbed.keys)
        // CancelOrderEndpoint holds a record of os1 once it is in service.
        assertTrue(CancelOrderEndpoint.order(server, "os1") != null)
    }

    /**
     * Collects the text of every TextView, depth-first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
