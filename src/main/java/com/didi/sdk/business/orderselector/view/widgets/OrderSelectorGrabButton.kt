/*
 * Wraps a grab-order text button so that every touch is recorded into cheatModel and passed to a
 * shared security touch reporter, and the current order id is reported on clicks, on mouse touches
 * and on detachment. The view installs itself as its own touch and click listener when attached,
 * so outside click listeners are only stored and are called from onClick instead.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.didi.sdk.business.api.SecurityReportService
import com.didi.sdk.business.api.SecurityReportServiceProvider
import com.didi.sdk.business.orderselector.model.OrderSelectorCheatModel
import com.didi.sdk.tools.widgets.KfTextView

/**
 * desc:抢单按钮
 */
class OrderSelectorGrabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KfTextView(
    context,
    attrs,
    defStyleAttr
), View.OnClickListener, View.OnTouchListener {
    private var orderId: String? = null
    private var clickListener: OnClickListener? = null
    val cheatModel: OrderSelectorCheatModel = OrderSelectorCheatModel()

    fun updateOrderId(oid: String?) {
        this.orderId = oid
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Calls super because this class's own setOnTouchListener throws and its
        // setOnClickListener only stores the listener.
        super.setOnTouchListener(this)
        super.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.setOnTouchListener(null)
        super.setOnClickListener(null)
        mTouchReporter?.reportOrderId(orderId)
        super.onDetachedFromWindow()
    }

    override fun setOnTouchListener(l: View.OnTouchListener?) {
        throw UnsupportedOperationException("It's disallowed to set touch event listener.")
    }

    override fun setOnClickListener(l: OnClickListener?) {
        this.clickListener = l
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true for mouse input consumes the event, so the view's own touch handling, and
        // with it the click, never runs; other tools return false and proceed normally.
        var ret = false
        var toolType = 0
        if (event != null) {
            toolType = event.getToolType(0)
            cheatModel.toolType = toolType
            cheatModel.rawX = event.rawX
            cheatModel.rawY = event.rawY
            mTouchReporter?.reportTouchEvent(event)
        }
        if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
            mTouchReporter?.reportOrderId(orderId)
            ret = true
        }
        return ret
    }

    override fun onClick(v: View?) {
        val listener = clickListener
        if (listener != null) {
            listener.onClick(v)
            mTouchReporter?.reportOrderId(orderId)
        }
    }

    companion object {
        /**
         * Read once when the class is first loaded and shared by every button instance;
         * resetSecurityReportInfo resets it.
         */
        val mTouchReporter: SecurityReportServiceProvider.TouchReporter? =
            SecurityReportService.getInstance().touchReporter

        fun resetSecurityReportInfo() {
            mTouchReporter?.run {
                reset()
            }
        }
    }

}
