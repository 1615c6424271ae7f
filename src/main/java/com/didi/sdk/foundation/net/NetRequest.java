/*
 * Builds a request in a mutable Builder and freezes it on build. The parameters are copied into a
 * read-only map, so later Builder changes do not reach a built request, and one Builder can build
 * several requests. Common parameters and caching are on unless turned off.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server call: a url (a path on the app's server, or a whole URL), its parameters, the method
 * (POST unless set) and the thread that its callback runs on (the main thread unless set). A
 * parameter whose value is null is not sent.
 */
public class NetRequest {

    public final String url;
    public final NetRequestType method;
    public final Map<String, Object> params;
    public final ThreadType threadType;
    public final boolean withCommonParams;
    public final boolean withCache;

    private NetRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        // The LinkedHashMap copy keeps the order in which parameters were added, and
        // unmodifiableMap makes any put on params throw.
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        threadType = builder.threadType;
        withCommonParams = builder.withCommonParams;
        withCache = builder.withCache;
    }

    public static class Builder {
        /**
         * There is no default url, and build does not check it, so a request built without one has
         * a null url.
         */
        private String url;
        private NetRequestType method = NetRequestType.POST;
        /**
         * Putting a key again overwrites its value but keeps its first position: param("a",1),
         * param("b",2), param("a",3) gives a=3, b=2.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private ThreadType threadType = ThreadType.MAIN;
        private boolean withCommonParams = true;
        private boolean withCache = true;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(NetRequestType method) {
            this.method = method;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /**
         * Copies entries in the given map's iteration order, overwriting any keys already set.
         */
        public Builder params(Map<String, ?> values) {
            params.putAll(values);
            return this;
        }

        public Builder addParam(String key, Object value) {
            return param(key, value);
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder withCommonParams(boolean withCommonParams) {
            this.withCommonParams = withCommonParams;
            return this;
        }

        public Builder withCache(boolean withCache) {
            this.withCache = withCache;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
