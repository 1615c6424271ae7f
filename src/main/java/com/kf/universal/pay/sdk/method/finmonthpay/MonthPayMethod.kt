/*
 * Payment method that accepts any parameters and pays by handing a parsed order to
 * fortythreeprcmqbtk. dopay reads the prepay info's month-pay JSON and builds HebePayKfParams from
 * its fields and the channel info. It passes these params, the context cast to Activity, and a
 * result callback to the instance that fortythreefnuyy returns. Each outcome reaches
 * deliverPayResult. Success also calls mCallBack.onSuccess, while failure posts mCallBack.onCancel
 * to the main thread. Cancel only delivers its result. A JSON parse failure is handled the same
 * way as a failure reported by fortythreeprcmqbtk.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.IHebeCallBack
import com.xiaojukeji.finance.hebe.fortythreeomuoafyp
import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {

    override fun <T> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun <T> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun dopay(payParam: PrepayInfo) {
        try {
            // A null monthPayParams reads as empty text, so it throws like invalid JSON and lands
            // in the JSONException handler below, which reports the payment as failed.
            val json = JSONObject(payParam.monthPayParams?.toJsonString() ?: "")
            // The opt getters never throw on a missing key: an absent field becomes an empty
            // string or 0, so the builder can receive blank values.
            val orderId = json.optString("orderId")
            val bizInfo = json.optString("bizInfo")
            val actualAmount = json.optLong("actualAmount")
            val contractInfo = json.optString("contractInfo")
            // This is null when channelInfo is unset, and it goes to the builder unchanged.
            val channelId = channelInfo?.channelId
            val hebeParams =
                HebePayKfParams.Builder(channelId, orderId, bizInfo, actualAmount)
                    .apply {
                        setUtmSource("pigApp")
                        setUtmMedium("pigPay")
                        setUtmCampaign("checkstand")
                        setUtmContent("addNewCard")
                        setChannelId("YOUR_HEBE_CHANNEL_ID")
                        setContractInfo(contractInfo)
                    }
                    .build()

            fortythreeomuoafyp.fortythreefnuyy()
                .fortythreeprcmqbtk(context as Activity?, hebeParams, object : IHebeCallBack.PayCallBack {
                    override fun onSuccess() {
                        mCallBack?.onSuccess()
                        deliverPayResult(ThirdPayResult.PAY_SUCCESS)
                    }

                    // notifyResult only posts the callback, so it runs after deliverPayResult.
                    // Only the first message, if any, goes to ToastHelper.fortythreedacqvkid.
                    override fun onFailed(vararg msg: String?) {
                        notifyResult()
                        deliverPayResult(ThirdPayResult.PAY_FAIL)
                        if (msg.isNotEmpty()) {
                            ToastHelper.fortythreedacqvkid(context, msg[0])
                        }
                    }

                    override fun onCancel() {
                        deliverPayResult(ThirdPayResult.PAY_CANCEL)
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
            notifyResult()
            deliverPayResult(ThirdPayResult.PAY_FAIL)
        }
    }

    /**
     * Runs mCallBack.onCancel as a main-looper message. It therefore executes after the caller's
     * following deliverPayResult call, not before it.
     */
    private fun notifyResult() {
        Handler(Looper.getMainLooper()).post(Runnable {
            if (mCallBack != null) {
                mCallBack.onCancel()
            }
        })
    }

    override fun getRequestCodeForSign(): Int {
        return 0
    }

    override fun getChannelID(): Int {
        return 308
    }
}
