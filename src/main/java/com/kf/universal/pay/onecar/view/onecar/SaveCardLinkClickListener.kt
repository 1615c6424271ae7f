/*
 * Opens a save card's goods page on click in a web activity launched from the save card view's
 * context; no tracking event is sent.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.didichuxing.security.safecollector.fortythreefnuyy
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * 优惠卡包商品页跳转监听
 */
internal class SaveCardLinkClickListener(
    private val saveCardView: UniversalPaySaveCardView,
    private val info : GoodsInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = WebActivityIntent()
        intent.setWebUrl(info.goodsUrl)
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance of the target activity already on top is
        // reused rather than a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.setPackage(fortythreefnuyy.fortythreeifhdne(saveCardView.context))
        saveCardView.context.startActivity(intent)
    }

}
