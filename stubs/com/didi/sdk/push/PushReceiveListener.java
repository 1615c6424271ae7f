// Stand-in of the push SDK (com.didi.sdk.push, outside code): a receiver that the SDK loads from
// META-INF/services and calls for the messages of its PushKey. See README, stubs/.
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}
