/*
 * Sends tracking calls for the mode settings page through OmegaApi.tracker: one page-view call and
 * a set of click and display events. Each method is a stateless static call that picks an event
 * name, may build an attribute map, and passes both to the tracker, so call order does not matter.
 * Three methods choose their event name with TextFormatter.appTypeIs("hh", "kf"): they send the
 * kf_ name when it returns true and the hh_ name otherwise. These three also set page to
 * PAGE_TYPE_MODE_SETTINGS.
 */
package com.didi.sdk.business.modesettings

import com.didi.sdk.tools.utils.TextFormatter
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

/**
 * 模式设置页面埋点上报工具类
 */
class ModeSettingsOmegaUtil {

    companion object {
        const val PAGE_TYPE_MODE_SETTINGS = "mode_settings"

        /**
         * 埋点上报，进入页面
         */
        @JvmStatic
        fun trackPageShown(pageType: String) {
            // Unlike the event methods, this call takes its page name from the caller rather than
            // from PAGE_TYPE_MODE_SETTINGS.
            OmegaApi.tracker.trackPage(pageType)
        }

        /**
         * 埋点上报，设置页保存设置
         */
        @JvmStatic
        fun saveSettings(settings: Any?) {
            val eventName = if (TextFormatter.appTypeIs("hh", "kf")) "kf_orderFilter_save_ck" else "hh_orderfilter_save_ck"
            // Gson serializes settings by reflecting over its fields, so the JSON keys follow that
            // class's field names, and a null settings becomes the string "null".
            OmegaApi.tracker.trackEvent(eventName, mapOf("page" to ModeSettingsOmegaUtil.PAGE_TYPE_MODE_SETTINGS, "submit_setting" to Gson().toJson(settings)))
        }

        /**
         * From here on the event names are fixed hh_ names whatever the app type, and every method
         * except trackRoutePlanClick sends no attributes.
         */
        @JvmStatic
        fun trackDateInputClick() {
            OmegaApi.tracker.trackEvent("hh_orderfilter_date_input_ck")
        }

        @JvmStatic
        fun trackDateInputInvalid() {
            OmegaApi.tracker.trackEvent("hh_orderfilter_date_input_invalid_sw")
        }

        /**
         * 埋点上报，设置页点击开关
         */
        @JvmStatic
        fun trackSwitch(switch_id: String, switch_type: String) {
            val eventName = if (TextFormatter.appTypeIs("hh", "kf")) "kf_orderFilter_switch_ck" else "hh_orderfilter_switch_ck"
            OmegaApi.tracker.trackEvent(eventName, mapOf("page" to ModeSettingsOmegaUtil.PAGE_TYPE_MODE_SETTINGS, "switch_id" to switch_id, "switch_type" to switch_type))
        }

        /**
         * 埋点上报，设置页点击关闭
         */
        @JvmStatic
        fun trackOrderFilterClose() {
            val eventName = if (TextFormatter.appTypeIs("hh", "kf")) "kf_orderFilter_orderFilter_close_ck" else "hh_orderfilter_close_ck"
            OmegaApi.tracker.trackEvent(eventName, mapOf("page" to ModeSettingsOmegaUtil.PAGE_TYPE_MODE_SETTINGS))
        }

        @JvmStatic
        fun trackDirectRouteCardNoRemind() {
            OmegaApi.tracker.trackEvent("hh_direct_route_card_noremind_ck")
        }

        @JvmStatic
        fun trackDirectRouteNearCardSwitch() {
            OmegaApi.tracker.trackEvent("hh_direct_route_near_card_sw")
        }

        @JvmStatic
        fun trackDirectRouteNearCardClick() {
            OmegaApi.tracker.trackEvent("hh_direct_route_near_card_ck")
        }

        @JvmStatic
        fun trackRoutePlanClick(value: String) {
            // Only value is sent as an attribute, with no page attribute, unlike the save, switch
            // and close events.
            OmegaApi.tracker.trackEvent("hh_orderfilter_routeplan_ck", mapOf("value" to value))
        }

        @JvmStatic
        fun trackInputFinish() {
            OmegaApi.tracker.trackEvent("hh_orderfilter_input_finish_ck")
        }

    }

}
