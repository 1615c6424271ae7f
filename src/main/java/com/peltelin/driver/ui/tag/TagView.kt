/*
 * Shows one ITag as a rounded pill with text, an optional network icon and a left-to-right
 * gradient background. The init block inflates the layout into this FrameLayout and caches its
 * views. update fills them from a tag and can be called again to show a different tag.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.TextFormatter
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag
import com.peltelin.driver.R

/**
 * @ClassName TagView
 * @Description 标签View
 */
class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Corner radius in dp, converted on each update and applied to all four corners.
         */
        private const val DP_RADIUS: Float = 20f
        private const val TEXT_LEFT_PADDING: Float = 8F
    }

    private lateinit var mLlContainer: LinearLayout
    private lateinit var mTvTip: KfTextView
    private lateinit var mIvIcon: NetImageView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this as root, inflate attaches the layout and returns this view, so the
        // findViewById calls search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_main_module_tag_info_view, this).run {
            mLlContainer = findViewById(R.id.ll_container)
            // The icon id was named from the com.didi.pay R class, which this app has not; it is in this module's R.
            mIvIcon = findViewById(R.id.iv_icon)
            mTvTip = findViewById(R.id.tv_tip)
        }

    }

    fun update(tag: ITag) {
        mTvTip.text = tag.optText()
        mTvTip.setTextColor(FragmentUtils.getColorOrDefault(tag.optTextColor(), R.color.color_white))
        // 存在小图标时，需要去除文字左边间距
        if (!TextFormatter.isEmpty(tag.optIconUrl())) {
            mTvTip.setPadding(0, 0, 0, 0)
            mIvIcon.visibility = View.VISIBLE
            mIvIcon.load(tag.optIconUrl(), 0)
        } else {
            mIvIcon.visibility = View.GONE
            // Both branches set the padding and the icon visibility, so showing a new tag leaves
            // nothing behind from the last one.
            mTvTip.setPadding(FragmentUtils.dpToInt(TEXT_LEFT_PADDING), 0, 0, 0)
        }
        // Only a null array falls back to the single primary color. An empty array is passed to
        // the gradient unchanged.
        val bgColors = tag.optBackgroundColors() ?: arrayOf(
            AppInfoService.getInstance().primaryColorStr
        )
        mLlContainer.background = FragmentUtils.gradientDrawable(
            GradientDrawable(),
            GradientDrawable.Orientation.LEFT_RIGHT,
            bgColors.asList(),
            FragmentUtils.dpToFloat(DP_RADIUS), FragmentUtils.dpToFloat(DP_RADIUS), FragmentUtils.dpToFloat(DP_RADIUS), FragmentUtils.dpToFloat(DP_RADIUS)
        )
    }
}
