/*
 * Holds the logic for the cancel-confirmation fragment. cancelOrder passes the order id on to
 * ServingUtil. handlerReceiver receives the broadcasts that CancelConfirmReceiver forwards and,
 * for the actions it handles, asks the fragment to close the page. Actions it does not handle are
 * ignored.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.ServingUtil

class CancelConfirmPresenter(context: Context?, bundle: Bundle?) : PresenterGroup<CancelConfirmFragment>(context, bundle) {

    /**
     * A null id does nothing; otherwise the order is cancelled with both remaining arguments null.
     */
    fun cancelOrder(oid: String?) {
        oid?.let {
            ServingUtil.cancelOrderById(oid, null, null)
        }
    }

    // Closes the page when a broadcast concerns an order that is still being served.
    fun handlerReceiver(intent: Intent?) {
        val action = intent?.action
        // A broadcast without an intent or without an action cannot be matched, so it is dropped.
        if (intent == null || action == null) {
            return
        }
        when (action) {
            "action_serial_view_show" -> {
                // Here the page closes whenever this action arrives, with no order lookup.
                view?.run { finishView() }
            }
            "action_request_modify_destination" -> {
                // The cast yields null when the extra is missing or has another type. The page
                // then closes only if getOrder still returns an order for the resulting id.
                val model: RequestModifyDestinationModel? = intent.getSerializableExtra("dataModel") as? RequestModifyDestinationModel
                val oid = model?.oid
                val order = OrderServingService.getInstance().orderApi.getOrder(oid)
                if (order != null) {
                    view.finishView()
                }
            }
            "action_show_order_safety_tips" -> {
                // The id is read under the same "params_oid" key that the activity uses for its
                // launch extra.
                val oid = intent.getStringExtra("params_oid")
                val order = OrderServingService.getInstance().orderApi.getOrder(oid)
                if (order != null) {
                    view.finishView()
                }
            }
            "action_destination_modified_by_passenger" -> {
                // The result is decoded by ModifyDestinationHelper, and its oid is checked the
                // same way as in the branches above.
                val model: ModifyDestinationResultModel? = ModifyDestinationHelper.parseResult(intent)
                val oid = model?.oid
                val order = OrderServingService.getInstance().orderApi.getOrder(oid)
                if (order != null) {
                    view.finishView()
                }
            }
            "action_order_cancel_by_passenger", "action_order_canceled_by_driver" -> {
                view.finishView()
            }
        }
    }
}
