/*
 * Creates Retrofit services for the safety calls against the app's base URL, with Gson conversion.
 */
package com.didi.sdk.business.core.safety.net

import com.didi.sdk.foundation.net.NetRequestManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the safety part on the app's host setting.
 */
class RetrofitWrapperNode private constructor() {

    fun <T> createService(service: Class<T>): T {
        // Trailing slashes are trimmed and exactly one is added back, as Retrofit's base URL must
        // end in one. Each call builds a fresh Retrofit.
        return Retrofit.Builder()
            .baseUrl(NetRequestManager.getBaseUrl().trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        private val INSTANCE = RetrofitWrapperNode()

        @JvmStatic
        fun getInstance(): RetrofitWrapperNode = INSTANCE
    }
}
