package com.didiglobal.rabbit.config;

import okhttp3.fortythreejfyqwo;

/**
 * Default filter that accepts no URL.
 */
class NoopHostFilter implements HostFilter {
    @Override
    public boolean accepts(fortythreejfyqwo httpUrl) {
        return false;
    }
}
