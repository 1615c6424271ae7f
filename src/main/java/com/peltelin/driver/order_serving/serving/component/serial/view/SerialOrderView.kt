/*
 * Shows one serial order card whose confirm button counts down and confirms the order by itself
 * when the wait ends, beside a cancel button. Call onCreate first to get the activity-scoped view
 * model, then getView to bind the card and buttons, then showSerialView. The view model reports
 * each tick and the end of the countdown through the listener callbacks here.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.view.BroadOrderViewModel
import com.didi.sdk.business.broadorder.view.view.BroadOrderButton
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

class SerialOrderView(val context: Context?, val container: ViewGroup?) : BroadOrderViewModel.CountDownListener, ISerialOrderView {

    companion object {
        private const val DEFAULT_TIMEOUT_DURATION = 10
    }

    /**
     * Must be set through setPresenter before the countdown finishes, or grabWaitFinish throws
     * because this lateinit is still unset.
     */
    private lateinit var presenter: SerialOrderPresenter

    private var broadOrderViewModel: BroadOrderViewModel? = null

    /**
     * Stored by showSerialView so grabWaitFinish can pass the order id to the presenter after the
     * wait.
     */
    private var oid: String? = ""

    private var confirmPlayText: String? = ""

    private lateinit var confirmButton: BroadOrderButton
    private lateinit var cancelButton: BroadOrderButton
    private lateinit var serialCardView: SerialOrderCardView

    override fun onCreate() {
        if (context is FragmentActivity) {
            // Scoped to the activity, so other users in the same activity get the same view model
            // instance.
            broadOrderViewModel = ViewModelProvider(context).get(BroadOrderViewModel::class.java)
        } else {
            // A null context also lands here, since null is not a FragmentActivity.
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
    }

    override fun onDestroy() {
        // Stops the countdown so grabWaitFinish does not confirm after the view is destroyed.
        broadOrderViewModel?.stopCountDown()
    }

    override fun getView(): View {
        // Not attached to the container; the caller adds the returned view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.serial_layout, container, false)

        serialCardView = rootView.findViewById(R.id.serial_card)
        cancelButton = rootView.findViewById(R.id.btn_cancel)
        confirmButton = rootView.findViewById(R.id.btn_confirm)

        return rootView
    }

    override fun setPresenter(presenter: SerialOrderPresenter) {
        this.presenter = presenter
    }

    override fun showSerialView(broadOrder: BroadOrder) {
        oid = broadOrder.mOid
        confirmPlayText = broadOrder.mConfirmPlayTxt
        serialCardView.bindOrder(broadOrder)
        confirmButton.setState(2)
        // 255 * 0.1 is 25.5, truncated to 25, so the background is about 10% opaque.
        confirmButton.background?.alpha = (255 * 0.1).toInt()
        confirmButton.setOnClickListener(ConfirmClickListener(this))
        cancelButton.text = context?.getString(R.string.cancel_order)
        cancelButton.setOnClickListener(CancelClickListener(this))

        // Counts down the wait time on the confirm button, reporting back through this listener
        broadOrderViewModel?.startCountDown(broadOrder.mTWait,
                context?.getString(R.string.serial_order_confirm_brn), DEFAULT_TIMEOUT_DURATION, this)
    }

    override fun grabWaitFinish() {
        presenter.confirmOrder(confirmPlayText, oid)
    }

    override fun grabWaitTick(count: Long, desc: String?) {
        setGrabBtnCountDownMsg(count.toInt(), desc)
    }

    private fun setGrabBtnCountDownMsg(countDown: Int, desc: String?) {
        var minuteCountDown = ""
        // Example: 45 uses the single-value template, while 75 gives minute 1 and second 15 for
        // the second template.
        if (countDown < 60) {
            minuteCountDown = context?.getString(
                    R.string.txt_serial_broad_order_count_down_template, countDown) ?: ""
        } else {
            val minute = countDown / 60
            val second = countDown % 60
            minuteCountDown = context?.getString(
                    R.string.txt_serial_broad_order_count_down_template2, minute, second) ?: ""
        }
        confirmButton.text = desc + "(" + minuteCountDown + ")"
    }

    override fun cancelCountDown() {
        broadOrderViewModel?.stopCountDown()
    }
}
