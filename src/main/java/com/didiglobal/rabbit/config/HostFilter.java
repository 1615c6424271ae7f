package com.didiglobal.rabbit.config;

import okhttp3.fortythreejfyqwo;

/**
 * Decides per URL whether a host is accepted.
 */
public interface HostFilter {
    boolean accepts(fortythreejfyqwo httpUrl);
    /**
     * Default filter that rejects every URL.
     */
    HostFilter DEFAULT = new NoopHostFilter();
}
