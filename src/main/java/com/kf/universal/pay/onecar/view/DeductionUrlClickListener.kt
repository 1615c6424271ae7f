/*
 * Builds a link for a deduction row from its url plus two adapter flags and sends it as an
 * UpdateDeductionUrl intent. It then tracks the same click event as the selection listener,
 * without a select status.
 */
package com.kf.universal.pay.onecar.view

import android.view.View
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent

internal class DeductionUrlClickListener(
        private val helper: DeductionAdapter,
        private val item: TotalFeeItem
) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // The suffix begins with '&', so item.url must already hold a query part. For example,
        // flags true and false append &use_reward=true&use_save_card=false.
        val url = item.url + "&use_reward=" + helper.showConfirmArrivalStyle + "&use_save_card=" + helper.useSaveCard
        helper.publishSubject?.onNext(
                UniversalMainPayIntent.UpdateDeductionUrl(url = url)
        )
        OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                "deduction_channel" to item.deductionChannel,
                "deduction_status" to item.deductionStatus,
                "brand_coupon_id" to item.brandCouponId,
                "deduction_id" to item.deductionId))
    }
}
