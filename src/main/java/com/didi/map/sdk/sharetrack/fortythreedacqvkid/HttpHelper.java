/*
 * Sends HTTP requests through one shared RpcHttpClient and returns the decoded response bytes.
 * init must run before post or get, because both read the static client that init assigns. Each
 * request builds an HttpRequest, wraps the client's underlying HTTP client with
 * CertificateEncryption, runs the call with execute(), and passes any body through a new
 * ResponseDecoder.
 */
package com.didi.map.sdk.sharetrack.fortythreedacqvkid;

import android.content.Context;

import com.didi.map.certificateencryption.CertificateEncryption;
import com.didichuxing.foundation.codec.ResponseDecoder;
import com.didichuxing.foundation.net.Net;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.RpcHttpClient;
import com.didichuxing.foundation.rpc.RpcFactory;

public class HttpHelper {
    private static RpcHttpClient client;
    /**
     * Volatile, and written only after client is assigned, so a thread that sees true from
     * isInitialized also sees the client set by init.
     */
    private static volatile boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context) {
        client = (RpcHttpClient) new RpcFactory(context).getService("http");
        initialized = true;
    }

    public static byte[] post( String url, byte[] body) throws Exception {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder
                .url(url)
                .method(HttpMethod.POST, HttpBody.create(Net.BINARY_CONTENT_TYPE, body));

        HttpResponse http = CertificateEncryption.wrap(client.getHttpClient()).newCall().call(requestBuilder.build()).execute();
        // Stays null when the response has no body, so callers must handle a null result as well
        // as exceptions thrown by the request or the decoder.
        byte[] response = null;
        if (http.getBody() != null) {
        	ResponseDecoder responseDecoder = new ResponseDecoder();
            response = responseDecoder.decode(http.getBody().bytes());
        }
        return response;
    }

    public static byte[] get(String url) throws Exception {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder
                .url(url)
                .method(HttpMethod.GET, null);
        HttpResponse http = CertificateEncryption.wrap(client.getHttpClient()).newCall().call(requestBuilder.build()).execute();
        byte[] response = null;
        if (http.getBody() != null) {
        	ResponseDecoder responseDecoder = new ResponseDecoder();
            response = responseDecoder.decode(http.getBody().bytes());
        }
        return response;
    }
}
