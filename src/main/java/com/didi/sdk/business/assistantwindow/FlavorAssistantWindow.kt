/*
 * Holds per-flavor values for the assistant float window: the tracking event id prefix, the float
 * view size and the default guard icon position. Width and height read the same 70dp dimension, so
 * the view is square.
 */
package com.didi.sdk.business.assistantwindow

import android.content.Context
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.ScreenUtil
import com.peltelin.driver.R

/**
 * 悬浮窗口管理类
 */
class FlavorAssistantWindow {

    companion object {

        @JvmStatic
        fun getTrackEventIdPrefix() = "hh"

        @JvmStatic
        fun getFloatViewHeight(context: Context): Int {
            return FragmentUtils.getDimensionPixelSize(R.dimen._70_dp)
        }

        @JvmStatic
        fun getFloatViewWidth(context: Context): Int {
            return FragmentUtils.getDimensionPixelSize(R.dimen._70_dp)
        }

        // 肉毒悬浮窗默认位置
        @JvmField
        val DEFAULT_GUARD_ICON_X = FragmentUtils.dpToInt(12f)
        /**
         * Two thirds of the way down the window; a 1800px-tall window gives 1200. Like the X
         * value, it is computed once, when the companion object is first used.
         */
        @JvmField
        val DEFAULT_GUARD_ICON_Y = ScreenUtil.getWindowHeight() * 2 / 3
    }

}
