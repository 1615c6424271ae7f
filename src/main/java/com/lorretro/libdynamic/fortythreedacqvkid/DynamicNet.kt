/*
 * Routes Casper and Hummer network calls through two replaceable delegates held in a singleton.
 * The internal casperRequest and hummerRequest forward their arguments unchanged to casperNet or
 * hummerNet. When the matching delegate is unset, casperRequest returns null and hummerRequest
 * does nothing, so delegates must be assigned before requests yield results.
 */
package com.lorretro.libdynamic.fortythreedacqvkid

import com.didi.hummer.adapter.http.HttpCallback
import com.didi.hummer.adapter.http.IHttpAdapter
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import java.lang.reflect.Type

object DynamicNet {

    /**
     * Read on every casperRequest call, so reassigning it changes where all later Casper requests
     * go.
     */
    var casperNet: CasperHttpDelegate? = null
    var hummerNet: HummerHttpDelegate? = null

    interface CasperHttpDelegate {
        fun casperRequest(url: String,
            method: HttpMethod = HttpMethod.GET,
            queryParams: Map<String, Any?>? = null,
            params: Map<String, Any?>? = null,
            headers: Map<String, Any?>? = null,
            mimeType: MimeType? = null
        ): HttpRpcResponse
    }

    internal fun casperRequest(url: String,
                               method: HttpMethod = HttpMethod.GET,
                               queryParams: Map<String, Any?>? = null,
                               params: Map<String, Any?>? = null,
                               headers: Map<String, Any?>? = null,
                               mimeType: MimeType? = null
    ): HttpRpcResponse? =
        casperNet?.casperRequest(url, method, queryParams, params, headers, mimeType)


    /**
     * Default bodies make onUrlIntercept return null and request do nothing, leaving the callback
     * uncalled unless an implementation overrides it.
     */
    interface HummerHttpDelegate:IHttpAdapter {
        override fun onUrlIntercept(orgUrl: String?): String? = null
        override fun <T> request(url: String?,method: String?,timeout: Int,
                                 headers: Map<String?, Any?>?,
                                 params: Map<String?, Any?>?,
                                 callback: HttpCallback<T>?,
            type: Type?) {
        }
    }


    internal fun <T> hummerRequest(
        url: String?,
        method: String?,
        timeout: Int,
        headers: Map<String?, Any?>?,
        params: Map<String?, Any?>?,
        callback: HttpCallback<T>?,
        type: Type?) {
        // Each parameter passes through unchanged by name; the callback runs only if hummerNet is
        // set and its request invokes it.
        hummerNet?.request(
            url= url,
            method = method,
            timeout = timeout,
            headers = headers,
            params = params,
            callback = callback,
            type = type
        )
    }
}
