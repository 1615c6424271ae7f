/*
 * Lazily created singleton that forwards URL requests and listener registration to a
 * NetworkService implementation looked up once through ServiceLocator.
 */
package com.didi.payment.base.fortythreetizbapfg;

import android.content.Context;

import com.didichuxing.foundation.service.ServiceLocator;

public class NetworkManager {
    private NetworkService service;

    private NetworkManager() {
        // Runs once, on the first getInstance, through the holder class below.
        service = ServiceLocator.load(NetworkService.class).get();
    }

    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void request(Context context, String url, ResultListener listener) {
        // If the lookup returned null, both calls do nothing and raise no error.
        if (service != null) {
            service.request(context, url, listener);
        }
    }

    public void setListener(ResultListener listener) {
        if (service != null) {
            service.setListener(listener);
        }
    }

    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }
}
