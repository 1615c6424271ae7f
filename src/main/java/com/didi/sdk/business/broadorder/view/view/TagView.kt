/*
 * Draws one ITag as a rounded pill made of a container, an optional icon and a text view. The init
 * block inflates the layout and looks up these three views once. update(tag) then writes the tag's
 * text, text color, icon and gradient background into them. TagViewAdapter.onBind calls update
 * again to rebind the same view to another tag, so every call sets each property again.
 */
package com.didi.sdk.business.broadorder.view.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.TextFormatter
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag

class TagView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Left text padding in dp, applied only when the tag has no icon.
         */
        private const val TEXT_LEFT_PADDING = 8F
        /**
         * Corner radius in dp, used for all four corners of the background.
         */
        private const val DP_RADIUS = 20F
    }

    private val mLlContainer: LinearLayout
    private val mIvIcon: NetImageView
    private val mTvTip: KfTextView

    init {
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns this,
        // so the lookups below search the inflated children.
        val rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_main_module_tag_info_view, this
        )
        mLlContainer = rootView.findViewById(R.id.ll_container)
        mIvIcon = rootView.findViewById(R.id.iv_icon)
        mTvTip = rootView.findViewById(R.id.tv_tip)
    }

    fun update(tag: ITag) {
        mTvTip.text = tag.optText()
        mTvTip.setTextColor(
            FragmentUtils.getColorOrDefault(tag.optTextColor(), R.color.color_white)
        )
        // Without an icon the text gets left padding. With an icon the padding is reset to zero,
        // because a rebound view may still carry padding from an earlier tag.
        if (TextFormatter.isEmpty(tag.optIconUrl())) {
            mIvIcon.visibility = View.GONE
            mTvTip.setPadding(FragmentUtils.dpToInt(TEXT_LEFT_PADDING), 0, 0, 0)

        } else {
            mTvTip.setPadding(0, 0, 0, 0)
            mIvIcon.visibility = View.VISIBLE
            mIvIcon.load(tag.optIconUrl(), 0)
        }
        // With no background colors, a one-entry array holding the app's primary color string is
        // used instead.
        val backgroundColors = tag.optBackgroundColors() ?: arrayOf(
            AppInfoService.getInstance().primaryColorStr
        )
        mLlContainer.background = FragmentUtils.gradientDrawable(
            GradientDrawable(),
            orientation = GradientDrawable.Orientation.LEFT_RIGHT,
            colors = backgroundColors.toList(),
            radiusLeftTop = FragmentUtils.dpToFloat(DP_RADIUS),
            radiusRightTop = FragmentUtils.dpToFloat(DP_RADIUS),
            radiusRightBottom = FragmentUtils.dpToFloat(DP_RADIUS),
            radiusLeftBottom = FragmentUtils.dpToFloat(DP_RADIUS)
        )
    }

    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int) = this
}
