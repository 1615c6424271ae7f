/*
 * Shows a message card's title either as one title view or as a title with a subtitle, chosen by
 * whether the subtitle is empty. refresh remembers the last title pair and skips all view work
 * when both values match. Each branch hides the views of the other layout, so only one layout is
 * visible at a time. setMaxEms is independent of refresh and sets width caps on all three text
 * views at once. Unlike the content card, the title text is set without highlighting.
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

class MsgCardTitleView @kotlin.jvm.JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_home_msg_card_title, this, true)

    }

    private var title: String? = null

    private var subTitle: String? = null

    fun refresh(title: String?, subTitle: String?) {

        // A repeated call with the same title and subtitle returns here, and nulls count as equal.
        if (TextUtils.equals(this.title, title)
                && TextUtils.equals(this.subTitle, subTitle)) return

        this.title = title
        this.subTitle = subTitle

        // For example, ("Title", "") shows only the single title view, while ("Title", "Sub")
        // shows titleView and subTitleView inside the container.
        if (!TextFormatter.CharSequenceUtil.isEmpty(subTitle)) {

            this.refreshByMultiTitle(title, subTitle!!)

        } else {

            this.refreshByTitle(title)

        }

    }

    private fun refreshByTitle(title: String?) {

        this.findViewById<LinearLayout>(R.id.multiTitleContainer).visibility = View.GONE

        this.findViewById<KfTextView>(R.id.multiLineTitleView).also { titleView ->

            if (!TextFormatter.CharSequenceUtil.isEmpty(title)) {

                titleView.text = title ?: ""
                titleView.visibility = View.VISIBLE

            } else {

                titleView.visibility = View.GONE

            }

        }

    }

    private fun refreshByMultiTitle(title: String?, subTitle: String) {

        // This hides the single-title view so it does not show beside the two-part container made
        // visible at the end.
        this.findViewById<KfTextView>(R.id.multiLineTitleView).also { titleView ->

            titleView.visibility = View.GONE

        }

        this.findViewById<KfTextView>(R.id.titleView).also { titleView ->

            if (!TextFormatter.CharSequenceUtil.isEmpty(title)) {

                titleView.text = title ?: ""
                titleView.visibility = View.VISIBLE

            } else {

                titleView.visibility = View.GONE

            }

        }

        this.findViewById<KfTextView>(R.id.subTitleView).also { subTitleView ->

            if (!TextFormatter.CharSequenceUtil.isEmpty(subTitle)) {

                subTitleView.visibility = View.VISIBLE
                subTitleView.text = subTitle

            } else {

                subTitleView.visibility = View.GONE

            }

        }

        this.findViewById<LinearLayout>(R.id.multiTitleContainer).visibility = View.VISIBLE

    }

    // Missing entries fall back to the first value
    fun setMaxEms(vararg maxEms: Int) {

        this.findViewById<KfTextView>(R.id.multiLineTitleView)?.apply {
            // At least one value must be passed, because index 0 is read here without a check.
            this.maxEms = maxEms[0]
        }

        this.findViewById<KfTextView>(R.id.titleView)?.apply {
            this.maxEms = if (maxEms.size > 1) maxEms[1] else maxEms[0]
        }

        this.findViewById<KfTextView>(R.id.subTitleView)?.apply {
            // For example, setMaxEms(8, 6) gives multiLineTitleView 8, titleView 6 and
            // subTitleView 8.
            this.maxEms = if (maxEms.size > 2) maxEms[2] else maxEms[0]
        }

    }

}
