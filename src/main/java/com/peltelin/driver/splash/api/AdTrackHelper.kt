/*
 * Sends each tracking URL as a GET request and ignores the response. doSendReq drops a null or
 * empty list and any blank entries, then hands each URL to doSendAdReq. doSendAdReq builds the
 * request on a background thread, without common params or cache. isAddTimePram decides for each
 * URL whether a server-time "st" param is added.
 */
package com.peltelin.driver.splash.api

import android.net.Uri

import com.didi.sdk.foundation.net.EmptyNetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.UiThreadUtil
import com.didi.sdk.tools.utils.TextFormatter
import com.didi.sdk.tools.utils.TimeUtils

/**
 * 闪屏 监测链接发送
 */
object AdTrackHelper {
    private const val RESOURCE_HOST = "adtrack.example"

    fun doSendReq(tracks: ArrayList<String>?) {
        if (tracks == null || tracks.size < 1) {
            return
        }
        // A URL that appears twice in the list is sent twice.
        for (resUrl in tracks) {
            if (TextFormatter.isEmpty(resUrl)) {
                continue
            }
            doSendAdReq(resUrl)
        }
    }

    private fun doSendAdReq(reqUrl: String) {
        UiThreadUtil.runInBackground {
            val builder = NetRequest.Builder()
            if (isAddTimePram(reqUrl)) {
                builder.addParam("st", TimeUtils.serverTime())
            }
            builder.url(reqUrl)
                    .method(NetRequestType.GET)
                    .withCommonParams(false)
                    .withCache(false)
                    .build().also {
                        NetRequestManager.getInstance().send(it, EmptyNetRequestCallback())
                    }

        }
    }

    private fun isAddTimePram(reqUrl: String): Boolean {
        val uri = Uri.parse(reqUrl)
        return uri?.run {
            !host.isNullOrEmpty() && RESOURCE_HOST == host
        } ?: false
    }
}
