/*
 * Runs a face-verification flow through DiFaceFacade and reports its outcome. init stores a theme
 * and host in this singleton and initializes DiFaceFacade and GreatWallBusiness.
 * startUserFaceVerify then builds a DiFaceParam from the setup params, the stored theme and host,
 * a token and the location, and starts recognition. Each result is converted to a
 * UserFaceVerifyResult and reported to FaceVerifyApi; server errors are also recorded, and the
 * caller's callback runs last. Without init, the defaults THEME_BWH and an empty host are used.
 */
package com.didi.sdk.foundation.face

import android.content.Context
import android.text.TextUtils
import com.didi.greatwall.business.GreatWallBusiness
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.FaceVerifyServiceProvider.FaceSetupParams
import com.didi.sdk.business.api.FaceVerifyServiceProvider.UserFaceVerifyCallback
import com.didi.sdk.business.api.FaceVerifyServiceProvider.UserFaceVerifyResult
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.diface.DiFaceContext
import com.didichuxing.diface.DiFaceFacade
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.core.DiFaceResult

object FaceVerifyHelper {

    /**
     * The annotation only marks theme arguments; nothing here limits the value to THEME_BWH or
     * THEME_HH.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Theme

    private const val TAG = "FaceVerifyHelper -> "

    const val THEME_BWH = 1
    const val THEME_HH   = 3

    /**
     * isServerError compares only the result code against this value.
     */
    internal const val FACE_RESULT_CODE_SERVER_ERROR = 3

    /**
     * Set by init and read by convert2DiFaceParam on every start, so the last init wins for all
     * later verifications.
     */
    private var theme: Int = THEME_BWH

    /**
     * While empty, setHost is never called on the DiFaceParam.
     */
    private var host = ""

    fun init(context: Context, @Theme theme: Int, host: String) {
        FaceVerifyHelper.theme = theme
        FaceVerifyHelper.host = host
        DiFaceFacade.init()

        GreatWallBusiness.getInstance().init(context)
    }

    @JvmOverloads
    fun startUserFaceVerify(setupParams: FaceSetupParams, callback: UserFaceVerifyCallback? = null) {
        // The context is rebuilt on every start, so it uses the provider and app info current at
        // that moment.
        val diFaceContext = DiFaceContext.Builder()
                .setContext(ContextProviderService.getInstance().getContext())
                .setAppInfo(AppInfoService.getInstance().getAppInfo())
                .build()
        DiFaceFacade.setContext(diFaceContext)

        BusinessLogger.getInstance().info(TAG, "start. bizCode = ${setupParams.bizCode}")

        DiFaceFacade.startFaceRecognition(
                convert2DiFaceParam(setupParams), object : DiFaceFacade.ResultCallback {

            override fun onResult(dFaceResult: DiFaceResult) {

                // dFaceResult is non-null here, so the conversion always yields a result and the
                // block below runs.
                val result = convertToVerifyResult(dFaceResult)
                result?.run {
                    val bizCode = setupParams.bizCode
                    // The report is issued before the server-error record, and the callback runs
                    // only after both calls.
                    reportVerifyResult(bizCode, dFaceResult.sessionId, result)
                    if (isServerError(result)) {
                        FaceVerifyApi.recordServerError(bizCode, dFaceResult.sessionId)
                    }
                    callback?.handleCallback(result)
                }

            }
        })

    }

    private fun convert2DiFaceParam(setupParams: FaceSetupParams): DiFaceParam {
        val param = DiFaceParam()

        param.setTheme(theme)
        param.setBizCode(setupParams.bizCode)
        // host 可以为空
        if (!TextUtils.isEmpty(host)) {
            param.setHost(host)
        }

        // 刷脸token
        if (!TextUtils.isEmpty(setupParams.accessToken)) {
            param.setToken(setupParams.accessToken)
        } else {
            param.setToken(DriverInfoService.getInstance().getToken())
        }

        // sessionid
        param.setSessionId(setupParams.sessionId)
        if (!TextUtils.isEmpty(setupParams.extra)) {
            param.setExtra(setupParams.extra)
        }
        // Guide notes are set when either part is non-empty, so the other part may be passed as
        // null or empty.
        if (!TextUtils.isEmpty(setupParams.guideNotesTitle) || !TextUtils.isEmpty(setupParams.guideNotesContent)) {
            param.setGuideNotes(setupParams.guideNotesTitle, setupParams.guideNotesContent)
        }

        // 经纬度
        val locationInfo = LocationService.getInstance().getLocation()
        // Without a location, lat and lng stay unset; otherwise the numbers go in as strings, e.g.
        // 39.9 becomes "39.9".
        locationInfo?.run {
            param.setLat(getLat().toString())
            param.setLng(getLng().toString())
        }

        return param
    }

    private fun reportVerifyResult(bizCode: Int, sessionId: String?, result: UserFaceVerifyResult) {
        // Report failures are only logged; they are not retried and never reach the verification
        // callback.
        FaceVerifyApi.reportVerifyResult(bizCode, sessionId, result, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                BusinessLogger.getInstance().error(TAG, "Failed to reportVerifyResult")
            }

            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                BusinessLogger.getInstance().info(TAG, "Succeed in reportVerifyResult. $response")
            }

        })
    }

    private fun convertToVerifyResult(result: DiFaceResult?): UserFaceVerifyResult? {
        var verifyResult: UserFaceVerifyResult? = null
        result?.run {
            verifyResult = UserFaceVerifyResult()
            verifyResult?.sessionId = sessionId
            verifyResult?.data = data
            // When resultCode is null, sessionId and data are still copied, but the code, subCode
            // and message keep UserFaceVerifyResult's defaults.
            resultCode?.run {
                verifyResult?.resultCode = resultCode
                verifyResult?.subCode = subCode
                verifyResult?.resultMessage = resultMessage
                BusinessLogger.getInstance().debug(TAG, "result: $resultCode, $subCode, $resultMessage")
            } ?: run {
                BusinessLogger.getInstance().debug(TAG, "result: null")
            }
        }
        return verifyResult
    }

    fun isIllegalParams(params: FaceSetupParams?): Boolean {
        // Null params count as illegal; otherwise the result of isIllegal is returned.
        return params?.isIllegal() ?: true
    }

    fun isTokenError(result: UserFaceVerifyResult?): Boolean {
        val tokenError = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
        // Both code and subCode must match, so a result with the same code but a different subCode
        // returns false.
        return result != null && result.resultCode == tokenError.resultCode && result.subCode == tokenError.subCode
    }

    fun isServerError(result: UserFaceVerifyResult?): Boolean {
        // The subCode is ignored, so result code 3 with any subCode counts as a server error.
        return result != null && result.resultCode == FACE_RESULT_CODE_SERVER_ERROR
    }

}
