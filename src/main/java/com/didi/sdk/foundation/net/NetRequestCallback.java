package com.didi.sdk.foundation.net;

/**
 * The answer to one request, on the thread that the request's thread type names. T is the type
 * that the JSON answer is parsed into (a String callback gets the answer's text). id is the
 * request's url.
 */
public interface NetRequestCallback<T> {

    /**
     * For a T other than String, response is null when the body is empty or JSON null.
     */
    void onReceiveResponse(String id, T response);

    /** The server was unreachable, answered a non-zero errno or a body that does not parse. */
    void onReceiveError(String id, BaseNetResponse response);
}
