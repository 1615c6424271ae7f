/*
 * Marker type for OkHttp interceptors; it adds no methods of its own.
 */
package com.didiglobal.rabbit.config;

import okhttp3.Interceptor;

public interface ApplicationInterceptor extends Interceptor {
}
