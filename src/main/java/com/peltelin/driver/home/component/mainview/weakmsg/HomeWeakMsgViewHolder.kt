/*
 * Binds one home message to a card row with a title, body text and an optional bottom button, and
 * handles taps on it. refresh stores the message that onClick reads later, so refresh must run
 * before the row is tapped. A tap on the button opens the bottom URL through UrlRouter, and a tap
 * elsewhere on the card passes the message to onMsgClick.
 */
package com.peltelin.driver.home.component.mainview.weakmsg

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.msg.db.HomeMsg

open class HomeWeakMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView),
    View.OnClickListener {
    companion object {
        @JvmStatic
        protected val LAYOUT_ID: Int = R.layout.layout_home_weak_msg_cardview

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeWeakMsgViewHolder {
            return HomeWeakMsgViewHolder(layoutInflater.inflate(LAYOUT_ID, root, false))
        }
    }

    private val titleView = itemView.findViewById<KfTextView>(R.id.motorcade_title)
    private val contentView = itemView.findViewById<KfTextView>(R.id.motorcade_content)
    private val clickTxt = itemView.findViewById<KfTextView>(R.id.click_txt)
    private var currentMsg: HomeMsg? = null

    override fun refresh(msg: HomeMsg) {
        // Skips rebinding when an equal message is already shown.
        if (this.currentMsg == msg) {
            return
        }
        this.currentMsg = msg
        titleView.text = msg.mTitle
        contentView.text = msg.mText
        val tip = msg.mBottom

        // Empty or null bottom text hides the button; a recycled row shows it again.
        if (!TextUtils.isEmpty(tip?.mText)) {
            clickTxt.text = tip?.mText
            clickTxt.visibility = View.VISIBLE
        } else {
            clickTxt.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // One handler serves both listeners, and the view id picks the action; a null view matches
        // neither branch.
        when (view?.id) {
            R.id.click_txt -> {
                // Does nothing when the message, its bottom or its URL is null.
                currentMsg?.mBottom?.mUrl?.let {
                    UrlRouter.getInstance().open(DriverApplication.getInstance(), it)
                }

            }
            itemView.id -> {
                onMsgClick(currentMsg!!)
            }

        }
    }

    /**
     * This runs after the property initializers above it, so clickTxt is already looked up.
     */
    init {
        clickTxt.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }
}
