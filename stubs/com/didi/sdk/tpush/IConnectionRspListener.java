// Stand-in of the push SDK (com.didi.sdk.tpush, outside code): connection state callback. See README, stubs/.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {

    /**
     * 0 when the connection is up; any other code when it failed or was closed.
     */
    void onConnection(int code);
}
