/*
 * Answers the dynamic library's bridge callbacks by forwarding each one to a host SDK service.
 * Toggle checks and experiment parameters go to ToggleService, and tracking goes to
 * EventTrackService. User and system info come from HybridInfoCollector, links go to
 * WebPageService or SchemeRouter, and toasts go to ToastService. The class holds no state, and a
 * null name, context or content makes a method fall back to a default or do nothing.
 */
package com.peltelin.driver.fortythreedacqvkid

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.didi.hummer.core.engine.base.ICallback
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.EventTrackService
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.WebPageService
import com.didi.sdk.foundation.hybrid.HybridInfoCollector
import com.didi.sdk.tools.utils.CharSequenceUtil
import com.peltelin.driver.SchemeRouter
import com.lorretro.libdynamic.bridge.DynamicBridge

class BridgeDelegate : DynamicBridge.BridgeDelegate {
    /**
     * A null toggle name returns defaultStatus; otherwise the toggle's allow() alone decides the
     * result and defaultStatus is ignored.
     */
    override fun getApollo(apolloName: String?, defaultStatus: Boolean): Boolean {
        if (apolloName != null) {
            return ToggleService.getInstance().getToggle(apolloName).allow()
        }
        return defaultStatus
    }

    /**
     * A null toggle name yields null, not defaultExperimentValue; otherwise the experiment
     * parameter for paramKey is returned, with defaultExperimentValue as its fallback.
     */
    override fun getApolloStringParam(apolloName: String?, paramKey: String?, defaultExperimentValue: String): String? {
        if (apolloName != null) { // 根据apolloName获取开关
            val toggle = ToggleService.getInstance().getToggle(apolloName)
            // 根据paramKey获取实验参数，并给出默认值
            return toggle.getExperiment()
                    .getParam(
                            paramKey,
                            defaultExperimentValue)
        }
        return null
    }

    override fun onEventTrack(eventId: String?, map: Map<*, *>?) {
        // The safe cast turns anything that is not a Map into null; keys and values are not
        // checked against String and Any.
        EventTrackService.getInstance().trackEvent(eventId,
                map as? Map<String, Any>)
    }

    override fun getUserInfo(): Map<String, Any?>? {
        return HybridInfoCollector.collectUserInfo() as Map<String, Any?>?
    }

    /**
     * System info is only collected for an Activity; any other context, including null, gives
     * null.
     */
    override fun getSystemInfo(context: Context?): Map<String, Any?>? {
        return  if (context is Activity) {
            HybridInfoCollector.collectSystemInfo(context, null) as Map<String, Any?>?
        } else null
    }

    override fun onHandleScheme(context: Context?, scheme: String?) {
        if (scheme != null) {
            // http(s)链接与其他scheme分开处理
            if (scheme.startsWith("https://") || scheme.startsWith("http://")) {
                WebPageService.getInstance()
                        .openUrl(context ?: ContextProviderService.getInstance().getContext(), scheme)
            } else {
                SchemeRouter.getInstance().processUri(Uri.parse(scheme))
            }
        }
    }

    /**
     * These are the toast type codes that onToastShow receives; only TYPE_INFO_TOAST gets a
     * different toast, while the other two share the plain one.
     */
    companion object {
        private val TYPE_COMPLETED_TOAST = 0 //完成的提示
        private val TYPE_ERROR_TOAST = 1 //错误的提示
        private val TYPE_INFO_TOAST = 2 //其他的提示
    }

    override fun onToastShow(context: Context?, type: Int, content: String?) {
        // Nothing is shown when the context is missing or the content is empty.
        if (context == null || CharSequenceUtil.isEmpty(content)) {
            return
        }
        if (type == TYPE_INFO_TOAST) {
            ToastService.getInstance().showInfoToast(content)
        } else {
            ToastService.getInstance().showToast(content)
        }
    }

    override fun onShareMiniProgram(context: Context?, jsonStr: String?) {

    }

    override fun onShareMoments(context: Context?, momentsUrl: String?) {

    }

    /**
     * Unlike onHandleScheme, this routes every URL, web or not, through SchemeRouter; a null URL
     * is ignored.
     */
    override fun startWebActivity(context: Context?, url: String?) {
        if (url != null) {
            SchemeRouter.getInstance().processUri(Uri.parse(url))
        }
    }

    override fun onOpenAddressBook(context: Context?, callbackFunction: ICallback) {

    }

    override fun onTripShare(context: Context?, shareParams: Map<*, *>?) {

    }

}
