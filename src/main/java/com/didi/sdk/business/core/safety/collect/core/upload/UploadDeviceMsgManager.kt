/*
 * Sends a ReportMsg to the server in the background. The message is turned into JSON with Gson,
 * Base64-encoded without line breaks, and sent as the single "param" field of a JSON body through
 * the Retrofit service. The outcome is only logged under the SafetyCollect tag, so callers get no
 * result and nothing is retried.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.LogHelper
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UploadDeviceMsgManager {

    /**
     * Created once, when the object is first used, and shared by every upload.
     */
    private val mApiService = RetrofitWrapperNode.getInstance().createService(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        val json = Gson().toJson(reportMsg)
        val paramBase64 = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        val map = mapOf("param" to (paramBase64 ?: ""))
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            Gson().toJson(map, object : TypeToken<Map<String, String>>() {}.type)
        )

        // enqueue is asynchronous, so upload returns before any response arrives.
        mApiService.uploadDeviceReportMsg(requestBody).enqueue(object : Callback<ApiResult<Void>> {
            override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                // Success needs a parsed body with errno 0. Retrofit gives a null body for a
                // non-2xx reply, so that case is logged as a failure with errno=null.
                if (response.body() != null && response.body()?.errno == 0) {
                    LogHelper.getInstance().info("SafetyCollect", "$tag, upload success")
                } else {
                    LogHelper.getInstance()
                        .info("SafetyCollect", "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}")
                }
            }

            override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                LogHelper.getInstance().info("SafetyCollect", "$tag, upload fail, ${t.message}")
            }
        })
    }

}
