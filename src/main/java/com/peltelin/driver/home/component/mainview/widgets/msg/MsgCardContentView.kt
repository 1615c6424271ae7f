/*
 * Shows a message card's body text in one of two layouts: a single text view when there is no
 * subtext, or a container that holds the main text above a subtext. refresh keeps the last pair it
 * was given and does nothing when neither value has changed. Otherwise it picks the layout by
 * whether the subtext is empty, and each branch hides the other layout's views. The layout is
 * inflated in init, and every findViewById in the refresh helpers relies on those ids.
 */
package com.peltelin.driver.home.component.mainview.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.tools.utils.TextFormatter
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class MsgCardContentView @kotlin.jvm.JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        const val MAX_TWO_LINE = 0

        const val MAX_NO_LIMIT = 1

        private const val HIGH_LIGHT_TEXT_COLOR = "#46648C"

    }

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_home_msg_card_content, this, true)

    }

    /**
     * Only the single-text path reads this. MAX_NO_LIMIT lifts the line cap, while MAX_TWO_LINE
     * leaves the view's maxLines as it is.
     */
    var textLineAutoAdjust = MAX_TWO_LINE

    private var text: String? = null

    private var subText: String? = null

    fun refresh(text: String?, subText: String?) {

        // TextUtils.equals treats two nulls as equal, so repeating a call with the same values
        // does no view work. A change to textLineAutoAdjust alone is not applied until the text
        // changes.
        if (TextUtils.equals(this.text, text)
                && TextUtils.equals(this.subText, subText)) return

        this.text = text
        this.subText = subText

        // For example, ("Hi", null) and ("Hi", "") both take the single-text path, while ("Hi",
        // "sub") takes the two-part path.
        if (!TextFormatter.CharSequenceUtil.isEmpty(subText)) {

            this.refreshByMultiText(text, subText!!)

        } else {

            this.refreshByText(text)

        }

    }

    private fun refreshByText(text: String?) {

        this.findViewById<LinearLayout>(R.id.multiTextContainer).visibility = View.GONE

        this.findViewById<KfTextView>(R.id.multiLineTextView).also { textView ->

            if (this.textLineAutoAdjust == MAX_NO_LIMIT) textView.maxLines = Int.MAX_VALUE

            if (!TextFormatter.CharSequenceUtil.isEmpty(text)) {

                textView.text = TextFormatter.CharSequenceUtil.highlight(text ?: "", HIGH_LIGHT_TEXT_COLOR)
                textView.visibility = View.VISIBLE

            } else {

                textView.visibility = View.GONE

            }

        }

    }

    private fun refreshByMultiText(text: String?, subText: String) {

        this.findViewById<KfTextView>(R.id.multiLineTextView).also { textView ->

            textView.visibility = View.GONE

        }

        this.findViewById<KfTextView>(R.id.textView).also { textView ->

            if (!TextFormatter.CharSequenceUtil.isEmpty(text)) {

                // The main text gets the highlight color, while the subtext below is set as plain
                // text.
                textView.text = TextFormatter.CharSequenceUtil.highlight(text ?: "", HIGH_LIGHT_TEXT_COLOR)
                textView.visibility = View.VISIBLE

            } else {

                textView.visibility = View.GONE

            }

        }

        this.findViewById<KfTextView>(R.id.subTextView).also {

            if (!TextFormatter.CharSequenceUtil.isEmpty(subText)) {

                it.visibility = View.VISIBLE
                it.text = subText

            } else {

                it.visibility = View.GONE

            }

        }

        this.findViewById<LinearLayout>(R.id.multiTextContainer).visibility = View.VISIBLE

    }


}
