/*
 * Shows a popup that asks the user to choose password-free payment or direct payment, with its
 * content taken from a SignGuideModel. The caller must call setData before the view is built,
 * because initView reads the lateinit model. initView fills in the texts and images, styles the
 * main button by pay channel, and wires both buttons. Each button reports its mode through
 * PaymentModeCallback and sends a tracking event.
 */
package com.kf.universal.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.didi.sdk.view.SimplePopupBase
import com.kf.universal.base.track.EventTracker
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.setText as bindText
import com.kf.universal.pay.sdk.method.model.SignGuideModel

/**
 * 免密支付引导对话框，可选择免密支付或直接支付
 */
class WithoutCodeGuideDialog : SimplePopupBase() {

    /**
     * Only setData assigns this, and initView reads it without a check, so Kotlin throws
     * UninitializedPropertyAccessException if the view is built first.
     */
    private lateinit var mSignGuideModel: SignGuideModel
    private var mCallback: PaymentModeCallback? = null
    /**
     * Receives WithoutCodeMode (1) from the channel-styled button and DirectMode (2) from the
     * direct-pay text.
     */
    interface PaymentModeCallback {
        fun onClickPayment(payMode: Int)
        companion object {
            const val DirectMode = 2
            const val WithoutCodeMode = 1
        }
    }

    /**
     * Label supplied by the caller for the direct button, tried before the model's directPayText.
     */
    private var mDirectPayText: String? = null

    override fun getLayout(): Int {
        return R.layout.dialog_withoutcode_guide
    }

    override fun initView() {
        mRootView.findViewById<TextView>(R.id.dialog_title).bindText(mSignGuideModel.title)
        mRootView.findViewById<TextView>(R.id.dialog_subtitle).bindText(mSignGuideModel.subtitle)
        mRootView.findViewById<ImageView>(R.id.dialog_close).setOnClickListener(CloseClickListener(this))
        // The lambda sends the bubble exposure event and returns false to bindText.
        mRootView.findViewById<TextView>(R.id.dialog_bubble).bindText(mSignGuideModel.bubble) { _, _ ->
            withoutCodeGuideTrack("kf_pay_end_pay_bubble_sw", mSignGuideModel)
            false
        }

        loadLogo(mRootView.findViewById<ImageView>(R.id.dialog_img),
            mSignGuideModel.imageUrl, R.drawable.universal_img_withoutcode_dialog)
        mRootView.findViewById<TextView>(R.id.dialog_btn_text).bindText(
            mSignGuideModel.btnText, "先乘后付（下车自动扣费）")

        val logoView = mRootView.findViewById<ImageView>(R.id.dialog_logo)
        val bgView = mRootView.findViewById<View>(R.id.dialog_btn_bg)
        // 按支付渠道设置按钮背景与图标：194 微信，134 支付宝
        when (mSignGuideModel.payChannel) {
            194 ->{
                bgView.setBackgroundResource(R.drawable.universal_btn_bg_wechat)
                loadLogo(logoView, mSignGuideModel.logoUrl, R.drawable.universal_ic_wechat)
            }
            134 ->{
                bgView.setBackgroundResource(R.drawable.universal_btn_bg_ali)
                loadLogo(logoView, mSignGuideModel.logoUrl, R.drawable.universal_ic_zhifubao)
            }
            else ->{
                // Unknown channels get a generic background and placeholder 0, so only the remote
                // logoUrl can supply an icon.
                bgView.setBackgroundResource(R.drawable.universal_btn_bg_pig)
                loadLogo(logoView, mSignGuideModel.logoUrl, 0)
            }
        }
        // 免密支付点击
        bgView.setOnClickListener {
            mCallback?.onClickPayment(PaymentModeCallback.WithoutCodeMode)
            withoutCodeGuideTrack("kf_pay_end_pay_confirm_ck", mSignGuideModel)
        }

        val directView = mRootView.findViewById<TextView>(R.id.dialog_btn_direct)
        // When binding mDirectPayText returns false, the model's directPayText is bound instead,
        // with "直接支付" as the default.
        if (!directView.bindText(mDirectPayText)) directView.bindText(mSignGuideModel.directPayText, "直接支付")
        // 直接支付点击
        directView.setOnClickListener {
            mCallback?.onClickPayment(PaymentModeCallback.DirectMode)
            // The callback fires before dismiss(), and the refuse event is tracked after it.
            dismiss()
            withoutCodeGuideTrack("kf_pay_end_pay_refuse_ck", mSignGuideModel)
        }
    }

    /**
     * Does nothing when the popup has no context, and the same drawable serves as both the loading
     * placeholder and the failure image.
     */
    private fun loadLogo(logo: ImageView, url: String?, placeholder: Int) {
        context?.let {
            Glide.with(it).load(url).placeholder(placeholder).error(placeholder).into(logo)
        }
    }

    fun setData(signGuideModel: SignGuideModel, directPayText:String?,
                callback: WithoutCodeGuideDialog.PaymentModeCallback) {
        this.mSignGuideModel = signGuideModel
        this.mDirectPayText = directPayText
        this.mCallback = callback
    }

    /**
     * Every event sends the same two keys: the model's isAllowance flag and its payChannel.
     */
    private fun withoutCodeGuideTrack(eventId: String, model: SignGuideModel) {
        val params = HashMap<String, Any>()
        params["is_allowance"] = model.isAllowance
        params["pay_channel"] = model.payChannel
        EventTracker.trackEvent(eventId, params)
    }

}
