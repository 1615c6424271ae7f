/*
 * Builds a bridge handler that replies with screen metrics of the fragment's activity, converted
 * from pixels to dp and labelled with the unit "wx", plus the fragment's safe-area insets. When
 * the activity is null or destroyed nothing is sent, so the callback is then never invoked.
 */
package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback
import com.didi.casper.core.base.util.CAScreenUtil

/**
 * Bridge System Info
 */
private fun getSystemInfoBlock(fragment: CACasperFragment) = { bridgeParams: Map<String, Any?>?, callback: CAResponseCallback? ->
    fragment.activity?.let { activity ->
        if (!activity.isDestroyed) {
            val statusBarOverflow = CAScreenUtil.hasNotch(activity)
            // The navigationBar height reported below is this value plus 44, so a top bar of 24 dp
            // is reported as 68.
            val navigationBarHeight = CAScreenUtil.px2dp(CAScreenUtil.getTopBarHeight(activity)).toFloat()
            // These insets go into the reply as stored, without the px-to-dp conversion used for
            // the other entries.
            val safeAreaInsets = fragment.safeAreaInsets

            val infoMap = mutableMapOf(
                "statusBar" to mutableMapOf(
                    "unit" to "wx",
                    "height" to CAScreenUtil.px2dp(CAScreenUtil.getStatusBarHeight(activity)).toFloat(),
                    "overflow" to statusBarOverflow
                ),
                "container" to mutableMapOf(
                    "unit" to "wx",
                    "width" to CAScreenUtil.px2dp(CAScreenUtil.getScreenWidth(activity)).toFloat(),
                    "height" to CAScreenUtil.px2dp(CAScreenUtil.getScreenHeight(activity)).toFloat()
                ),
                "navigationBar" to mutableMapOf(
                    "unit" to "wx",
                    "height" to navigationBarHeight + 44
                ),
                "safeArea" to mutableMapOf(
                    "left" to safeAreaInsets.left,
                    "top" to safeAreaInsets.top,
                    "right" to safeAreaInsets.right,
                    "bottom" to safeAreaInsets.bottom
                ),
            )
            callback?.onResponse(
                infoMap
            )
        }
    }
}
