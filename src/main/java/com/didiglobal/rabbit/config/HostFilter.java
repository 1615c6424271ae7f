/*
 * Decides per URL whether its host passes; the default rejects every URL.
 */
package com.didiglobal.rabbit.config;

import okhttp3.HttpUrl;

public interface HostFilter {
    boolean accepts(HttpUrl httpUrl);
    HostFilter DEFAULT = new NoopHostFilter();
}
