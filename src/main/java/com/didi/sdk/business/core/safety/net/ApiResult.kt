package com.didi.sdk.business.core.safety.net

/**
 * The server's answer: errno 0 is success.
 */
class ApiResult<T> {
    /**
     * Starts at -1, so an answer without errno does not read as success.
     */
    var errno: Int = -1
    var errmsg: String? = null
    var data: T? = null
}
