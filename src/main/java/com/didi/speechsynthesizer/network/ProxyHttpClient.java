/*
 * An Apache DefaultHttpClient preset with the module's connection and read timeouts, an 8 KB
 * socket buffer, an optional user agent and the Expect: 100-continue handshake turned off. Callers
 * must call release() when done with it. release() shuts down the connection manager and clears
 * creationTrace. If the object is finalized while creationTrace is still set, a leak message is
 * logged.
 */
package com.didi.speechsynthesizer.network;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ProxyHttpClient extends DefaultHttpClient {

    /**
     * A non-null value means release() has not run yet. The exception is never thrown; finalize
     * only logs its text.
     */
    private RuntimeException creationTrace = new IllegalStateException(
        "ProxyHttpClient created and never closed");

    public ProxyHttpClient(Context context, String userAgent, NetworkChecker networkChecker) {
        super();
        getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, SpeechConstants.DEFAULT_CONNECTION_TIMEOUT);
        getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SpeechConstants.DEFAULT_SO_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(getParams(), 8192);
        // A null or empty agent keeps the library's default user agent.
        if (!TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(getParams(), userAgent);
        }
    }

    public ProxyHttpClient(Context context, NetworkChecker networkChecker) {
        this(context, null, networkChecker);
    }

    public ProxyHttpClient(Context context) {
        this(context, null, null);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (creationTrace != null) {
            SpeechLogger.logE("Leak found" + creationTrace.toString());
        }
    }

    /**
     * The null check makes a second call a no-op, so shutdown runs at most once per client.
     */
    public void release() {
        if (creationTrace != null) {
            getConnectionManager().shutdown();
            creationTrace = null;
        }
    }

    @Override
    protected HttpParams createHttpParams() {
        // Overrides the library defaults so that POST bodies are sent at once, without first
        // waiting for a 100-continue reply.
        HttpParams params = super.createHttpParams();
        HttpProtocolParams.setUseExpectContinue(params, false);
        return params;
    }
}
