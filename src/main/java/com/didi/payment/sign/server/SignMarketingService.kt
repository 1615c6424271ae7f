/*
 * Declares the RPC endpoint that fetches sign marketing data. Callers pass a parameter map and a
 * callback and get the response back as a raw string.
 */
package com.didi.payment.sign.server

import com.didichuxing.foundation.codec.StringDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.BodyParameter
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface SignMarketingService : RpcService {

    /**
     * Gson serializes the map as the request body. The body is handed back undecoded through
     * StringDeserializer, and the callback runs on the main thread.
     */
    @Path(value = "/freepay/info")
    @Serialization(value = GsonSerializer::class)
    @Deserialization(value = StringDeserializer::class)
    fun getSignMarketingData(
        @BodyParameter(value = "") params: Map<String, Any?>?,
        @TargetThread(
            value = ThreadType.MAIN
        )
        callback: RpcService.Callback<String>
    )
}
