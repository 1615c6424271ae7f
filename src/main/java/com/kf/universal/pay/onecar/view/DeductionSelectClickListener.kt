/*
 * Handles a tap on a deduction fee row by selecting it through the adapter when its selectState is
 * 0, or cancelling it for any other value. After the adapter is updated, a SelectDeduction intent
 * carrying the same flag goes out on the adapter's subject. The intent is skipped while the
 * subject is null. A click event with the item's deduction fields and that flag is then tracked.
 */
package com.kf.universal.pay.onecar.view

import android.view.View
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent

internal class DeductionSelectClickListener(
        private val helper: DeductionAdapter,
        private val item: TotalFeeItem
) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        val select = item.selectState == 0
        if (select) {
            helper.publishSelectionOf(item)
        } else {
            helper.cancelSelectionOf(item)
        }

        // The intent carries the same select flag used for the adapter call, so both sides agree
        // on the new state.
        helper.publishSubject?.onNext(
                UniversalMainPayIntent.SelectDeduction(
                        channel = item.deductionChannel,
                        select = select
                )
        )
        OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                "deduction_channel" to item.deductionChannel,
                "deduction_status" to item.deductionStatus,
                "brand_coupon_id" to item.brandCouponId,
                "deduction_id" to item.deductionId,
                "select_status" to select
        ))
    }
}
