/*
 * Defines the HTTP handler contract: implementers supply only the suspending request call, which
 * returns a Result holding either a CAResponse or a failure, while both deprecated download
 * overloads have defaults.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse

interface CACasperHttpHandlerProtocol {

    /**
     * Download the request
     */
    @Deprecated(
        "这个方法已经废弃，不需要业务实现",
        ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse")
    )
    /**
     * The default ignores req and reports success with an empty CAResponse, so callers get no real
     * downloaded content.
     */
    suspend fun download(req: CARequest): Result<CAResponse> {
        return Result.success(CAResponse())
    }

    /**
     * Perform the request
     */
    suspend fun request(req: CARequest): Result<CAResponse>

    /**
     * Download the url
     */
    @Deprecated(
        "这个方法已经废弃，不需要业务实现",
        ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse")
    )
    suspend fun download(url: String): Result<CAResponse> {
        return Result.success(CAResponse())
    }
}
