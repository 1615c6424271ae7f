/*
 * Builds the dialog's whole view in code: a white vertical column holding an optional title and
 * message, then a row of up to two equal-width buttons whose taps go to the listener field. A null
 * or empty text drops its view entirely, so passing only submitText gives one button that fills
 * the row. The dialog is not cancelable, and its buttons do not close it; only the listener's code
 * can.
 */
package com.didi.sdk.business.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog with a title, a message and up to two buttons: the left one calls the listener's
 * cancel, the right one its submit. A button without text is not shown.
 */
open class KfDialog(
    context: Context,
    title: String?,
    message: String?,
    cancelText: String?,
    submitText: String?
) : BaseDialog(context) {

    /**
     * Hears the dialog's two buttons.
     */
    interface DialogListener {
        fun cancel()

        fun submit()
    }

    /**
     * Read when a button is tapped, so it may be set after construction. If it is null, taps do
     * nothing.
     */
    var listener: DialogListener? = null

    init {
        // Must run before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Turns 16dp into pixels; for example, density 2.0 gives 32px of padding on every side.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        if (!TextUtils.isEmpty(title)) {
            root.addView(TextView(context).apply {
                text = title
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
        if (!TextUtils.isEmpty(message)) {
            root.addView(TextView(context).apply {
                text = message
                setTextColor(Color.DKGRAY)
                setPadding(0, pad / 2, 0, pad)
            })
        }
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Cancel is added first, so it sits on the left. Each button gets width 0 and weight 1, so
        // the shown buttons share the row equally.
        addButton(buttons, cancelText) { listener?.cancel() }
        addButton(buttons, submitText) { listener?.submit() }
        root.addView(buttons)
        setContentView(root)
    }

    private fun addButton(parent: LinearLayout, label: String?, onClick: () -> Unit) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        parent.addView(Button(context).apply {
            text = label
            setOnClickListener(View.OnClickListener { onClick() })
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }
}
