// Stand-in of the push SDK (com.didi.sdk.dpush, outside code): one received message. See README, stubs/.
package com.didi.sdk.dpush;

public final class DPushBody {
    private final String topic;
    private final byte[] data;

    public DPushBody(String topic, byte[] data) {
        this.topic = topic;
        this.data = data;
    }

    public String getTopic() {
        return topic;
    }

    public byte[] getData() {
        return data;
    }
}
