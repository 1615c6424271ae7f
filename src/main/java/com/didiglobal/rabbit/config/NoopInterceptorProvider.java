/*
 * Interceptor provider whose two lists are always empty, so it contributes no interceptors.
 */
package com.didiglobal.rabbit.config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

class NoopInterceptorProvider implements InterceptorProvider {
    @Override
    public List<Interceptor> getApplicationInterceptors() {
        // A new list on every call, so a caller may append to it without affecting later calls.
        return new ArrayList<>();
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return new ArrayList<>();
    }
}
