/*
 * Callback interface that receives a single typed value with no status code.
 */
package com.didi.mait.sdk.fortythreedacqvkid;

public interface ResultCallback<T> {

    void onResult(T data);
}
