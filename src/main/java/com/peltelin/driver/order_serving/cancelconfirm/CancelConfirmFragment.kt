/*
 * onCreate reads the order id from the launch arguments, builds the presenter from the same
 * arguments and links it back to this fragment. It then registers a receiver for six order
 * actions, and onDestroy unregisters it, so the registration spans the fragment's whole life.
 * onCreateView fills the title and content from the serialized ReassignInfo, keeps the input box,
 * and gives each button a listener that holds this fragment and an event name.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingConstants
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse

/**
 * The cancel-confirm page: the reassign info of the launch extras, an input box, the cancel and
 * close buttons. While it lives, CancelConfirmReceiver hands the order broadcasts to the presenter.
 */
class CancelConfirmFragment : Fragment() {

    lateinit var presenter: CancelConfirmPresenter
    /**
     * Set only in onCreateView; as with any lateinit, reading it before the view is built throws.
     */
    lateinit var inputView: EditText
    var orderId: String? = null
    private lateinit var receiver: CancelConfirmReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment has no arguments or no "params_oid" key.
        orderId = arguments?.getString("params_oid")
        presenter = CancelConfirmPresenter(context, arguments)
        // The view is linked before the receiver below is registered, so presenter and view are
        // both in place when the first broadcast arrives.
        presenter.view = this
        receiver = CancelConfirmReceiver(this)
        // Paired with the unregister in onDestroy; broadcasts can also arrive while the view is
        // not yet created or already destroyed.
        BroadcastUtil.registerReceiver(receiver, "action_serial_view_show", "action_request_modify_destination",
                OrderServingConstants.ACTION_SHOW_ORDER_SAFETY_TIPS, "action_destination_modified_by_passenger",
                OrderServingConstants.ACTION_ORDER_CANCEL_BY_PASSENGER, OrderServingConstants.ACTION_ORDER_CANCELED_BY_DRIVER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_cancel_confirm, container, false)
        // as? yields null for a missing or differently typed extra; both texts are then set to
        // null and show empty.
        val info = arguments?.getSerializable("params_data") as? PreCancelInfoResponse.CancelInfo.ReassignInfo
        root.findViewById<TextView>(R.id.cancel_confirm_title).text = info?.title
        root.findViewById<TextView>(R.id.cancel_confirm_content).text = info?.content
        inputView = root.findViewById(R.id.cancel_confirm_input)
        // The confirm button carries EVENT_CANCEL and the close button EVENT_CLOSE, each with this
        // fragment.
        root.findViewById<View>(R.id.cancel_confirm_ok).setOnClickListener(CancelOrderClickListener(this, EVENT_CANCEL))
        root.findViewById<View>(R.id.cancel_confirm_close).setOnClickListener(KeepOrderClickListener(this, EVENT_CLOSE))
        return root
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in onCreate.
        BroadcastUtil.unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Closes the whole host activity, not only this fragment; nothing happens once the fragment is
     * detached and activity is null.
     */
    fun finishView() {
        activity?.finish()
    }

    companion object {
        const val EVENT_CANCEL = "cancel_confirm_cancel_ck"
        const val EVENT_CLOSE = "cancel_confirm_close_ck"
    }
}
