/*
 * Supplies extra network-level and application-level OkHttp interceptor lists; the default
 * supplies two empty lists.
 */
package com.didiglobal.rabbit.config;

import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorProvider {
    List<Interceptor> getNetworkInterceptors();

    List<Interceptor> getApplicationInterceptors();

    InterceptorProvider DEFAULT = new NoopInterceptorProvider();
}
