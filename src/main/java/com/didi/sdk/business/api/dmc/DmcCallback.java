package com.didi.sdk.business.api.dmc;

/**
 * A receiver of DMC messages; its type argument T is the class that a message body is parsed into.
 */
public interface DmcCallback<T> {
}
