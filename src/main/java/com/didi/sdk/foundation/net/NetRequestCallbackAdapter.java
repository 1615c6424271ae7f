package com.didi.sdk.foundation.net;

/**
 * A callback that does nothing; subclasses override what they need.
 */
public class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {

    /**
     * Both methods ignore their input, so an answer or error nobody overrides for is dropped
     * without a trace.
     */
    @Override
    public void onReceiveResponse(String id, T response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
