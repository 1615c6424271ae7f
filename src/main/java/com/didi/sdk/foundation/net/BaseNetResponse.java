package com.didi.sdk.foundation.net;

import java.io.Serializable;

/**
 * The common part of every server answer: errno 0 is success, anything else an error described
 * by errmsg.
 */
public class BaseNetResponse implements Serializable {

    /**
     * 0 is success. The net layer adds -1 (no answer) and -2 (unparsable body) for its own
     * failures.
     */
    public int errno;

    public String errmsg;

    public BaseNetResponse() {
    }

    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
