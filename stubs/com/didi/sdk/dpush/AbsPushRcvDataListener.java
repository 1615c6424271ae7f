// Stand-in of the push SDK (com.didi.sdk.dpush, outside code): a listener of one push topic. See README, stubs/.
package com.didi.sdk.dpush;

/**
 * Receives the messages of one topic: a long-connection message type written as a number, or the
 * name of another channel.
 */
public abstract class AbsPushRcvDataListener {

    public abstract String topic();

    /**
     * Called on the SDK's connection thread with each message of the topic.
     */
    public abstract void pushBody(DPushBody body);
}
