/*
 * A single shared instance whose execute and sendRequest do the same thing: each passes the
 * request and callback straight to NetRequestManager.send and adds nothing of its own.
 */
package com.didi.sdk.foundation.net;

/**
 * The app's entry for server calls; requests go through {@link NetRequestManager}.
 */
public class NetManager {

    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public <T> void execute(NetRequest request, NetRequestCallback<T> callback) {
        NetRequestManager.getInstance().send(request, callback);
    }

    public <T> void sendRequest(NetRequest request, NetRequestCallback<T> callback) {
        NetRequestManager.getInstance().send(request, callback);
    }
}
