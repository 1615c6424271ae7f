/*
 * Accepts two fixed strings as hostnames without further checks. Every other hostname goes to the
 * platform's default HttpsURLConnection verifier, which checks it against the session's
 * certificate. The comparisons need an exact match, including the scheme.
 */
package com.kf.universal.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * @Description 指定地址直接通过，其余交给默认校验
 */

class HostVerifier implements HostnameVerifier {
    final RequestBuilder2 owner;

    HostVerifier(RequestBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if ("https://pay.gateway.example".equals(hostname) || "https://common.gateway.example".equals(hostname)) {
            return true;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
