// Stand-in of the push SDK (com.didi.sdk.push, outside code): the key a receive listener is found by. See README, stubs/.
package com.didi.sdk.push;

public interface PushKey {

    long generateKey();

    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(final int msgType) {
            return () -> msgType;
        }
    }
}
