/*
 * Toggles a member card's selection on click, passing the goods id and flipped state to the view's
 * card listener, then tracks the click with type, title and goods id.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View
import com.kf.universal.base.track.EventTracker
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class MemberCardClickListener(
    private val memberCardView: UniversalPayMemberCardView,
    private val info: GoodsInfo
):View.OnClickListener {
    override fun onClick(v: View?) {
        // Only selected == 1 maps to 0; every other value maps to 1.
        val type = if(info.selected == 1) 0 else 1
        memberCardView.cardListener?.onClick(info.goodsId , type)
        val extraMap = hashMapOf<String , Any>("type" to type)
        extraMap["title"] = info.title
        extraMap["sku_id"] = info.goodsId
        EventTracker.trackEvent("kf_pay_economic_card_button_ck" , extraMap)
    }
}
