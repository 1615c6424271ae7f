/*
 * Opens a member card's goods page on click in a web activity started from the card view's
 * context; unlike the discount package link, it sends no tracking event.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Intent
import android.view.View
import com.didichuxing.security.safecollector.fortythreefnuyy
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.sdk.method.model.GoodsInfo

internal class MemberCardLinkClickListener(private val memberCardView: UniversalPayMemberCardView,
                                           private val info : GoodsInfo) : View.OnClickListener  {

    override fun onClick(v: View?) {
        val intent = WebActivityIntent()
        intent.setWebUrl(info.goodsUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Restricts the intent to the package returned by fortythreefnuyy.fortythreeifhdne for the
        // view's context.
        intent.setPackage(fortythreefnuyy.fortythreeifhdne(memberCardView.context))
        memberCardView.context.startActivity(intent)
    }

}
