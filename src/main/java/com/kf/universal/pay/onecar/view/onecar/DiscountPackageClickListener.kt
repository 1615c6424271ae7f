/*
 * Toggles a discount package's selection on click. It reports the flipped state to the view's card
 * listener, then sends a tracking event built from the view's own track parameters plus that type.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View
import com.kf.universal.base.track.EventTracker
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * 折扣包点击监听
 */
internal class DiscountPackageClickListener(
    private val packageView: UniversalPayDiscountPackageView,
    private val info: GoodsInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only selected == 1 becomes 0; any other value, including 0, becomes 1.
        val seleted = if(info.selected == 1) 0 else 1
        packageView.cardListener?.onClick(info.goodsId , seleted)

        val params = packageView.getTrackParams(info)
        params["type"] = seleted
        EventTracker.trackEvent("kf_pay_economic_card_button_ck" , params)

    }

}
