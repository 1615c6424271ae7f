/*
 * A dialog that shows the loading layout, with a text line that appears only when there is text.
 * Touching outside the dialog does not dismiss it.
 */
package com.didi.sdk.tools.widgets.fortythreedacqvkid

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.didi.sdk.tools.widgets.R

/**
 * A loading dialog: a spinner with an optional text under it.
 */
open class KfLoadingDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.KfLoadingDialog
) : Dialog(context, themeResId) {

    private var text: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kf_loading_dialog)
        setCanceledOnTouchOutside(false)
        showText()
    }

    /**
     * setText may run before onCreate. findViewById then finds no text view, so the text is only
     * stored, and onCreate shows it later through showText.
     */
    fun setText(text: CharSequence?) {
        this.text = text
        showText()
    }

    private fun showText() {
        findViewById<TextView>(R.id.loading_text)?.let {
            it.text = text
            it.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
