// Stand-in of the push SDK (com.didi.sdk.tpush, outside code): a client type named by the app's PushService. See README, stubs/.
package com.didi.sdk.tpush;

public interface TPushClient {
}
