/*
 * Mode-settings constants with small static helpers: listen-mode values, a preference key, error
 * codes, the names of the get and set listen-mode interfaces, and two calls that restyle an
 * Activity's status bar. adjustStatusBarStyle sets the bar to white with a false flag;
 * restoreStatusBarStyle sets it to transparent with a true flag. @JvmStatic lets Java callers use
 * these helpers without going through Companion.
 */
package com.didi.sdk.business.modesettings

import android.app.Activity
import com.didi.sdk.tools.utils.StatusBarUtil
import kotlin.jvm.JvmStatic

/**
 * 模式设置相关常量
 */
class ModeSettingsConstants {

    /**
     * Const vals are inlined into callers at compile time, so a changed value only reaches callers
     * that are recompiled.
     */
    companion object {
        const val DRIVER_ORDER_SETTINGS_PREFER_DISTANCE = "kfdriver_order_settings_prefer_distance"

        /**
         * 听单模式：全部
         */
        const val LISTEN_MODE_ALL = 0x1

        /**
         * 听单模式：实时
         */
        const val LISTEN_MODE_INSTANT = 0x3

        /**
         * 缓存刷新失败时是否检查定位权限
         */
        const val SHOULD_CHECK_LOC_PERMISSION_ON_CACHE_REFRESH_FAIL = false

        /**
         * 获取接口地址
         */
        @JvmStatic
        fun getApiUrl() = OmegaApi.tracker.apiUrl()

        /**
         * 沉浸式状态栏处理
         */
        @JvmStatic
        fun adjustStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(R.color.color_white), false)
        }

        /**
         * 恢复透明状态栏
         */
        @JvmStatic
        fun restoreStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(android.R.color.transparent), true)
        }

        /**
         * 获取听单模式的接口名
         */
        @JvmStatic
        fun getGetApiName(): String {
            return "dGetListenMode/index"
        }

        /**
         * 设置听单模式的接口名
         */
        @JvmStatic
        fun getSetApiName(): String {
            return "dSetListenMode/index"
        }
    }

    /**
     * 错误码类
     */
    class ErrorNo {
        companion object {
            const val RESPONSE_MODE_SETTINGS_CONFLICT = 114111 // 设置冲突
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = 22222 // 抢单数为0
        }
    }
}
