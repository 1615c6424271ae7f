/*
 * Sends the assistant-window dock events through BusinessOmega. Each method joins the
 * FlavorAssistantWindow prefix to a fixed suffix to build the event id, and sends page and
 * dock_status as the event's parameters.
 */
package com.didi.sdk.business.assistantwindow

import com.didi.sdk.business.api.BusinessOmega

// 悬浮窗 dock 相关埋点，事件 id 以 flavor 前缀开头
internal class AssistantWindowOmegaUtil {
    companion object {
        @JvmStatic
        fun kf_dri_dock_sw(page: String, dock_status: String) {
            // With the prefix "hh", the event id is "hh_dri_dock_sw".
            BusinessOmega.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix() + "_dri_dock_sw", mapOf(
                    "page" to page,
                    "dock_status" to dock_status
            ))
        }

        @JvmStatic
        fun kf_dri_dock_ck(page: String, dock_status: String) {
            BusinessOmega.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix() + "_dri_dock_ck", mapOf(
                    "page" to page,
                    "dock_status" to dock_status
            ))
        }
    }
}
