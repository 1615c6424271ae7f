package com.peltelin.driver.provider;

import androidx.lifecycle.Observer;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.fortythreedacqvkid.PushServiceDelegate;

/**
 * Watches a "host:port" string and points the push connection at it when it differs from the
 * current request environment.
 */
final class ServerAddressObserver implements Observer<String> {

    @Override
    public void onChanged(final String values) {
        applyServerAddress(values);
    }


    public void applyServerAddress(String values) {
        // Null, or the same host and port already used by the request environment, leaves the push
        // connection untouched.
        if (values == null || values.equals(RequestEnvService.getInstance()
                .getHost() + ":" + RequestEnvService.getInstance().getPort())) {
            return;
        }

        String[] port_host = values.split(":");
        // Only exactly one colon is accepted; a non-numeric port makes parseInt throw
        // NumberFormatException.
        if (port_host.length == 2) {

            PushProviderImpl.PushConnectionManager.host = port_host[0];
            PushProviderImpl.PushConnectionManager.port = Integer.parseInt(port_host[1]);

            // Reconnects only if already connected; otherwise the new address is used on the next
            // connect.
            if (PushServiceDelegate.getInstance().isConnected()) {
                PushProviderImpl.PushConnectionManager.reconnect();
            }
        }
    }
}
