package com.didi.sdk.foundation.net.core;

/**
 * The HTTP method of a request: GET sends the parameters in the query, POST as a form body.
 */
public enum NetRequestType {
    /**
     * toHttp tests only for GET. Every other value is sent as a form POST.
     */
    GET,
    POST
}
