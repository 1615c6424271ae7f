/*
 * A broadcast receiver that drives SerialOrderPresenter. On the show action with a BroadOrder
 * extra, it records that order's id as the serial id of the current order in OrderCache, speaks
 * the order's play text when there is any, then shows the serial view. On the hide action, it
 * hides the view.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.StringUtils

internal class SerialOrderReceiver(private val presenter: SerialOrderPresenter) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        when (action) {
            "action_serial_view_show" -> {
                // A missing extra, or an extra that is not a BroadOrder, ends handling quietly
                // without touching the cache or the view.
                val serialOrder = intent.getSerializableExtra("param_serial_broad_order") ?: return
                val broadOrder = serialOrder as? BroadOrder ?: return
                OrderCache.getInstance().setSerialOid(
                    OrderCache.getInstance().getOrderInfo()?.oid, broadOrder.mOid
                )
                if (!StringUtils.isEmpty(broadOrder.mPlayTxt)) {
                    TTService.getInstance().speak(broadOrder.mPlayTxt, 4)
                }
                presenter.showSerialView(broadOrder)
            }
            "action_serial_view_hide" -> presenter.hideSerialView()
        }
    }
}
