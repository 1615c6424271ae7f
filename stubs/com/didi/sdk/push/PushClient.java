// Stand-in of the push SDK (com.didi.sdk.push, outside code): the connection's options and its
// receive listeners, loaded from META-INF/services. See README, stubs/.
package com.didi.sdk.push;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private volatile PushOption option = new PushOption(null);
    private List<PushReceiveListener<ByteArrayPushResponse>> receivers;

    public static PushClient getClient() {
        return CLIENT;
    }

    public PushOption getOption() {
        return option;
    }

    public void setOption(PushOption option) {
        this.option = option;
    }

    /**
     * Hands a long-connection message to each loaded receiver whose key is the message's type.
     */
    @SuppressWarnings("unchecked")
    public void dispatch(int msgType, byte[] data) {
        long key = PushKey.Creator.createPushMsgKey(msgType).generateKey();
        for (PushReceiveListener<ByteArrayPushResponse> receiver : receivers()) {
            if (receiver instanceof PushKey && ((PushKey) receiver).generateKey() == key) {
                receiver.onReceive(new ByteArrayPushResponse(msgType, data));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private synchronized List<PushReceiveListener<ByteArrayPushResponse>> receivers() {
        if (receivers == null) {
            receivers = new ArrayList<>();
            for (PushReceiveListener receiver : ServiceLoader.load(PushReceiveListener.class)) {
                receivers.add(receiver);
            }
        }
        return receivers;
    }

    public static final class PushOption {
        public final String token;

        public PushOption(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
