/*
 * Hosts the order selector screen. FlavorConfig supplies the tab types, PagesAdapter builds one
 * page per tab in a ViewPager, and a TabLayout mirrors those pages. The view model factory may
 * return a touch dispatcher for each tab, and every ACTION_DOWN the activity receives goes to all
 * of those dispatchers before normal dispatch. A selected tab label becomes bold and larger, and
 * an unselected one reverts. actionStart launches the screen from any context.
 */
package com.didi.sdk.business.orderselector.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.orderselector.FlavorConfig
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.FragmentUtils
import com.google.android.material.tabs.TabLayout

class OrderSelectorActivity : BaseRawActivity(), View.OnClickListener,TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {


    /**
     * Filled once in onCreate, in tab order, and read on every touch by dispatchTouchEvent.
     */
    private val _touchEventDispatchers = ArrayList<ViewTouchEventDispatcher>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isImmersive = false
        titleBarConfig = BaseRawActivity.TitleBarConfig.Builder().setTitleBarVisible(true).build()
        setContentView(R.layout.activity_order_chooser)
        val backBtn = findViewById<View>(R.id.backBtn)
        val viewPager = findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        val tabBar = findViewById<TabLayout>(R.id.tabBar)
        backBtn.setOnClickListener(this)
        // dataSource from OrderSelector's get method
        val tabs = FlavorConfig.getTabs()
        loadTouchEventDispatchersWithTabType(tabs)
        viewPager.adapter =
            PagesAdapter(supportFragmentManager).apply { setData(tabs) }
        tabBar.apply {
            // Builds the tabs from the adapter's pages, so the adapter must already be assigned
            // above.
            setupWithViewPager(viewPager)
            addOnTabSelectedListener(this@OrderSelectorActivity)
            // A single tab is shown as a plain title without selection styling
            val adapter = (viewPager?.adapter)
            if (adapter != null && adapter.count == 1) {
                setSelectedTabIndicator(null)
                setSelectedTabIndicatorColor(Color.TRANSPARENT)
                setTabTextColors(Color.BLACK, Color.BLACK)
            }
        }
    }

    override fun onClick(v: View?) {
        // The back button is the only view registered with this listener, so any click closes the
        // screen.
        finish()
    }

    private fun loadTouchEventDispatchersWithTabType(
        tabs: List<OrderTabType>
    ) {
        val factory = OrderSelectorViewModelFactory()
        for (tab in tabs) {
            // A null result means the tab gets no dispatcher and is skipped; the list keeps the
            // order of tabs.
            val dispatcher = factory.create(tab, this) ?: continue
            _touchEventDispatchers += dispatcher
        }
    }



    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is forwarded; moves, ups and a null event go straight to normal
        // dispatch.
        val event = ev?.takeIf { it.action == MotionEvent.ACTION_DOWN }
        event?.let { e ->
            for (
                dispatcher in _touchEventDispatchers
            ) dispatcher.dispatchTouchEvent(e)
        }
        // Dispatchers cannot consume the event: the superclass always handles it and its result is
        // returned.
        return super.dispatchTouchEvent(ev)
    }

    // Receives ACTION_DOWN events before the activity dispatches them
    interface ViewTouchEventDispatcher {
        fun dispatchTouchEvent(ev: MotionEvent)
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context?) {
            // A null context falls back to the application context from ContextProviderService.
            val cxt = context ?: ContextProviderService.getInstance().appContext
            val intent = Intent(cxt, OrderSelectorActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // since there is no calling task to join.
            if (cxt !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            cxt.startActivity(intent)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        Log.e("tabdbg","onTabUnselected ${tab.text}")
        (tab.view.children.firstOrNull { it is TextView} as? TextView)?.let {
            it.paint?.setFakeBoldText(false)
            Log.e("tabdbg","onTabUnselected ${tab.text}size 32dp")
            // The _32_dp dimension value is applied as raw pixels, restoring the normal label
            // size.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, FragmentUtils.getDimenPx(R.dimen._32_dp))
            it.invalidate()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        Log.e("tabdbg","onTabSelected ${tab.text}")
        (tab.view.children.firstOrNull { it is TextView} as? TextView)?.let {
            Log.e("tabdbg","onTabSelected ${tab.text}size 36dp")
            it.paint?.setFakeBoldText(true)
            // Mirrors onTabUnselected with bold text and the larger _36_dp value, so only the
            // selected label stands out.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, FragmentUtils.getDimenPx(R.dimen._36_dp))
            it.invalidate()
        }
    }
}
