/*
 * Inert push client that reports neither connected nor listening, ignores the callback, and
 * returns zero from both sendPacket and getSessionId.
 */
package com.didiglobal.rabbit.config;

class NoopPushClient implements PushClient {
    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public int sendPacket(int cmd, byte[] data, int flags, byte[] reqKey, boolean isCryptor) {
        return 0;
    }

    @Override
    public void setCallback(PushCallback callback) {
    }

    @Override
    public boolean isListening() {
        return false;
    }

    @Override
    public int getSessionId() {
        return 0;
    }
}
