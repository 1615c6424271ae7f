/*
 * Downloads a URL through one shared OkHttpClient, converts the OkHttp response into a CAResponse,
 * and logs the start, completion or failure through the event reporter.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.base.protocol.CACasperEventReporter
import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse
import com.didi.casper.core.network.toCAResponse
import com.didi.casper.core.network.toOkHttpRequest
import okhttp3.OkHttpClient

internal val caCasperOkHttpClient = OkHttpClient()

internal fun casperDownloadJS(url: String): Result<CAResponse> {
    // runCatching turns any exception, including network errors from execute, into a failed Result
    // instead of throwing it.
    return runCatching {
        CACasperEventReporter.log("casperDownloadJS::download:: 开始下载 url: $url")
        val response = CARequest().apply {
            this.url = url
        }.let {
            val request = it.toOkHttpRequest()
            // execute blocks the calling thread until the response arrives.
            val response = caCasperOkHttpClient.newCall(request).execute()
            response.toCAResponse()
        }
        response
    }.onSuccess {
        CACasperEventReporter.log("casperDownloadJS::download:: 完成下载 url: $url")
    }.onFailure {
        CACasperEventReporter.log("casperDownloadJS::download:: 下载失败 url: $url")
    }
}
