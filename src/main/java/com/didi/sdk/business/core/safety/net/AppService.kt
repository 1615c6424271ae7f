/*
 * Retrofit interface for the safety server; the device report is posted as a raw body.
 */
package com.didi.sdk.business.core.safety.net

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The safety server calls.
 */
interface AppService {
    @POST("safety/device/report")
    fun uploadDeviceReportMsg(@Body body: RequestBody): Call<ApiResult<Void>>
}
