package com.didi.sdk.foundation.net;

/**
 * A callback for requests whose answer nobody reads.
 */
public class EmptyNetRequestCallback extends NetRequestCallbackAdapter<BaseNetResponse> {
}
