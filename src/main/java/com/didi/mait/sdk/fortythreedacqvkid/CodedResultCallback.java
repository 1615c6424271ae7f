/*
 * Callback interface that receives an int code together with a typed value.
 */
package com.didi.mait.sdk.fortythreedacqvkid;

public interface CodedResultCallback<T> {
    void onResult(int code, T data);
}
