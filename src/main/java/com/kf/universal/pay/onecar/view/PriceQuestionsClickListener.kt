/*
 * Passes the helper's questions URL to the callback, then tracks a click tagged with the helper's
 * scene; a null URL throws before either happens.
 */
package com.kf.universal.pay.onecar.view

import android.view.View
import com.kf.universal.base.track.EventTracker
import com.kf.universal.pay.onecar.helper.PriceQuestionsHelper

internal class PriceQuestionsClickListener(private val callback: (url: String) -> Unit, private val helper: PriceQuestionsHelper) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        callback(helper.getQuestionsUrl()!!)
        EventTracker.trackEvent("kf_end_price_questions_ck", mapOf("scene" to helper.getScene()))
    }
}
