/*
 * Observes a "host:port" string and points the push connection at it, reconnecting only when a
 * push connection is currently open.
 */
package com.peltelin.driver.provider;

import androidx.lifecycle.Observer;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.fortythreedacqvkid.PushServiceDelegate;

final class ServerAddressObserver implements Observer<String> {

    @Override
    public void onChanged(final String address) {
        applyServerAddress(address);
    }


    public void applyServerAddress(String address) {
        // Skips null and any address equal to the current request host and port joined with a
        // colon.
        if (address == null || address.equals(RequestEnvService.getInstance()
                .getHost() + ":" + RequestEnvService.getInstance().getPort())) {
            return;
        }

        String[] hostAndPort = address.split(":");
        if (hostAndPort.length == 2) {

            PushProviderImpl.PushConnectionManager.host = hostAndPort[0];
            PushProviderImpl.PushConnectionManager.port = Integer.parseInt(hostAndPort[1]);

            // When no connection is open, the new host and port are only stored.
            if (PushServiceDelegate.getInstance().isConnected()) {
                PushProviderImpl.PushConnectionManager.reconnect();
            }
        }
    }
}
