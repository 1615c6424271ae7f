package com.didi.payment.base.tracking;

/**
 * reports payment errors by kind.
 */
public interface ErrorReporter {
    /**
     * report a third party pay error.
     */
    void reportThirdPartPayError();

    /**
     * report a response status error.
     */
    void reportResponseStatusError();

    /**
     * report an invalid context error.
     */
    void reportContextInvalidError();

    /**
     * report a caught exception.
     */
    void reportCatchedException();

    /**
     * report a network error.
     */
    void reportNetworkError();

    /**
     * report a response data error.
     */
    void reportResponseDataError();
}
