/*
 * Opens a discount package's goods page on click, in a web activity started from the view's
 * context, then sends a click tracking event with the view's track parameters for that goods item.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.didichuxing.security.safecollector.fortythreefnuyy
import com.kf.universal.base.track.EventTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class DiscountPackageLinkClickListener(private val packageView: UniversalPayDiscountPackageView,
                                                private val info : GoodsInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = WebActivityIntent()
        intent.setWebUrl(info.goodsUrl)
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance of the target activity already on top is
        // reused instead of a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Limits the intent to the package returned by fortythreefnuyy.fortythreeifhdne for this
        // context.
        intent.setPackage(fortythreefnuyy.fortythreeifhdne(packageView.context))
        packageView.context.startActivity(intent)

        EventTracker.trackEvent("kf_pay_goods_icon_ck" , packageView.getTrackParams(info))
    }

}
