/*
 * Shows a reward list header row: bind checks the item type, then refresh copies the Head's title
 * and link text into two views and shows a trailing arrow only when a link is present. The Head
 * kept in data is shared with onClick, which opens that link with an extra parameter and records a
 * tracking event.
 */
package com.peltelin.driver.home.component.mainview.viewholder.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.tools.utils.TextFormatter
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.util.AppEventTracker
import com.peltelin.driver.util.UrlBuilder

class HomeRewardListHeaderViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView),
    View.OnClickListener {
    private val titleView: KfTextView
    private val allView: KfTextView
    /**
     * Last Head shown; it stays null until the first refresh, and until then clicks do nothing.
     */
    private var data: HomeRewardInfo.Data.Head? = null

    companion object {
        private val LAYOUT_ID = R.layout.layout_home_reward_list_header
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeRewardListHeaderViewHolder {
            val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeRewardListHeaderViewHolder(itemView)
        }
    }

    init {
        titleView = itemView.findViewById(R.id.tv_title)
        allView = itemView.findViewById(R.id.tv_all)
        allView.setOnClickListener(this)
    }

    override fun bind(itemData: HomeListAdapter.ItemData, layoutPosition: Int) {
        // A wrong type throws in debug builds but is only logged in others, so the row keeps
        // showing whatever it showed before.
        if (itemData.type != HomeListAdapter.TYPE_REWARD_HEADER) {
            val message = "The type(${itemData.type}) mismatch, expect type is 7"
            if (AppInfoService.getInstance().isDebug()) {
                throw IllegalStateException(message)
            }
            BusinessLogger.getInstance().log(message)
            return
        }
        refresh(itemData.data as HomeRewardInfo.Data.Head)
    }

    private fun refresh(data: HomeRewardInfo.Data.Head) {
        // Returns early when the Head equals the one already shown, so rebinding unchanged data
        // leaves the views untouched.
        if (data == this.data) {
            return
        }
        this.data = data
        titleView.text = data.title
        allView.text = if (data.jumpText == null) "" else data.jumpText
        // The arrow icon appears only for a non-empty jumpUrl; a null or empty one clears all four
        // drawables.
        if (data.jumpUrl == null || TextFormatter.CharSequenceUtil.isEmpty(data.jumpUrl)) {
            allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_reward_more, 0)
        }
    }

    override fun onClick(v: View) {
        data?.apply {
            // Only a non-null jumpUrl navigates; this test does not check for empty, unlike the
            // icon test in refresh.
            if (null != jumpUrl) {
                val builder = UrlBuilder(jumpUrl)
                // The fr=1 parameter is appended before routing, so the opened page receives it.
                builder.addParam("fr", "1")
                UrlRouter.getInstance().openUrl(itemView.context, builder.build())
                // 埋点
                AppEventTracker.track()
            }
        }
    }
}
