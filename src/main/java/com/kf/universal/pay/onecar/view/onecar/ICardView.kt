/*
 * Card view contract: refresh from a nullable goods item and report clicks as goods id and
 * selected state.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.kf.universal.pay.sdk.method.model.GoodsInfo

interface ICardView {

    fun update(info : GoodsInfo?)

    fun addListener(listener : CardListener)

    interface CardListener{
        fun onClick(goodsId : String? , selected : Int)
    }

}
