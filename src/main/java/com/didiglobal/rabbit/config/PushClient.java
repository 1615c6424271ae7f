/*
 * Contract for a push channel: query the connected and listening state, send packets, read a
 * session id, and receive PushMsg replies through one registered callback.
 */
package com.didiglobal.rabbit.config;

import com.didiglobal.rabbit.trans.pb.PushMsg;

public interface PushClient {
    interface PushCallback {
        void response(int headFlags, int cmd, byte[] key, PushMsg responseData);
    }

    boolean isConnected();

    int sendPacket(int headFlags, byte[] data, int cmd, byte[] key, boolean enResEnc);

    void setCallback(PushCallback pushCallback);

    boolean isListening();

    int getSessionId();

    PushClient DEFAULT = new NoopPushClient();
}
