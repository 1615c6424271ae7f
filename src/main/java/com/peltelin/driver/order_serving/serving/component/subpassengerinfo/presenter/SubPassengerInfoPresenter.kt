/*
 * Drives the secondary passenger bar on the serving page from two broadcasts. A show broadcast
 * marks a serial order, stores its oid, records a tracking event, and makes the bar visible with a
 * title. A hide broadcast hides the bar. The host calls setView, then onCreatePage, which hides
 * the bar, hands this presenter to the view and registers the receiver; onDestroyPage unregisters
 * it. The stored oid is passed on when the bar opens the sub travel detail page.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.ISubPassengerInfoView
import com.peltelin.driver.order_serving.serving.util.PageRouter
import com.peltelin.driver.order_serving.serving.util.ServingPageCallback
import com.peltelin.driver.order_serving.traveldetail.SubTravelDetailPage
import com.peltelin.driver.util.AppEventTracker

class SubPassengerInfoPresenter(context: Context) {
    private var isSerialOrder = false
    private var mSerialOid: String? = null
    /**
     * Holds STATUS_GONE or STATUS_VISIBLE to mirror what the view was last told;
     * changeViewByNavStatus reads it.
     */
    private var mVisibleStatus = 0
    private var mView: ISubPassengerInfoView? = null
    /**
     * Receives only the two actions listed in registerBroadcast, and ignores an intent without an
     * action.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "action_serial_received_view_show" -> {
                    AppEventTracker.trackSerialReceivedViewShow()
                    isSerialOrder = true
                    // This is null if the extra is absent, and forwardToSubTravelDetailPage then
                    // puts a null oid in its bundle.
                    mSerialOid = intent.getStringExtra("param_serial_strive_oid")
                    mVisibleStatus = STATUS_VISIBLE
                    mView?.setViewVisible(View.VISIBLE)
                    mView?.setSubPsgTitleInfo(context.getString(R.string.serial_finish_btn))
                }
                "action_serial_received_view_hide" -> {
                    mVisibleStatus = STATUS_GONE
                    mView?.setViewVisible(View.GONE)
                }
            }
        }
    }

    /**
     * Must run before onCreatePage, because every view call there goes through mView and is
     * skipped while it is null.
     */
    fun setView(view: ISubPassengerInfoView) {
        mView = view
    }

    fun onCreatePage() {
        updateGlobalDataAndView()
        mView?.setPresenter(this)
        registerBroadcast()
    }

    private fun updateGlobalDataAndView() {
        mVisibleStatus = STATUS_GONE
        dismissSubPsgView()
    }

    private fun updateGlobalView(content: String) {
        mView?.setSubPsgTitleInfo(content)
    }

    fun changeViewByNavStatus(isNav: Boolean) {
        // The view type changes only while the show broadcast has made the bar visible.
        if (mVisibleStatus == STATUS_VISIBLE) {
            mView?.setViewType(if (isNav) ViewType.NAV_VIEW else ViewType.NOMAl_VIEW)
        }
    }

    fun onDestroyPage() {
        BroadcastUtil.unregisterReceiver(mReceiver)
    }

    /**
     * A non-null context that is not a ServingPageCallback makes the cast throw
     * ClassCastException. Before any show broadcast, the oid sent is null.
     */
    fun forwardToSubTravelDetailPage(mContext: Context?) {
        AppEventTracker.trackForwardToSubTravelDetail()
        val bundle = Bundle()
        bundle.putString("params_oid", mSerialOid)
        PageRouter.forward(SubTravelDetailPage::class.java, bundle, mContext as ServingPageCallback?)
    }

    private fun registerBroadcast() {
        BroadcastUtil.registerReceiver(
            mReceiver, listOf(
                "action_serial_received_view_show",
                "action_serial_received_view_hide"
            )
        )
    }

    private fun dismissSubPsgView() {
        mView?.setViewVisible(View.GONE)
    }

    companion object {
        const val STATUS_GONE = 0
        const val STATUS_VISIBLE = 1
    }
}
