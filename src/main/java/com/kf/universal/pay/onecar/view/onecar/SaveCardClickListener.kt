/*
 * Toggles a save card's selection on click. The view's card listener gets the goods id and the
 * flipped state, and a click event is tracked with type, title and goods id.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View
import com.kf.universal.base.track.EventTracker
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * 优惠卡包选中切换监听
 */
internal class SaveCardClickListener(private val saveCardView: UniversalPaySaveCardView,
                                     private val info: GoodsInfo): View.OnClickListener {

    override fun onClick(v: View?) {
        val type = if(info.selected == 1) 0 else 1
        saveCardView.cardListener?.onClick(info.goodsId , type)
        // type is 0 when the card was selected and 1 otherwise, so the event records the state
        // being requested.
        val extraMap = hashMapOf<String , Any>("type" to type)
        extraMap["title"] = info.title
        extraMap["sku_id"] = info.goodsId
        EventTracker.trackEvent("kf_pay_economic_card_button_ck" , extraMap)
    }

}
