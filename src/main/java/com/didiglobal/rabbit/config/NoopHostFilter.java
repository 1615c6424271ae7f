/*
 * Host filter that answers false for every URL, including null.
 */
package com.didiglobal.rabbit.config;

import okhttp3.HttpUrl;

class NoopHostFilter implements HostFilter {
    @Override
    public boolean accepts(HttpUrl httpUrl) {
        return false;
    }
}
