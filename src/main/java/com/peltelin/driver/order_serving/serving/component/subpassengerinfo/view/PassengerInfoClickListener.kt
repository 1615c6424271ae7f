/*
 * Forwards clicks to the held view's presenter to open the sub travel detail page; a null
 * presenter ignores the click.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import android.view.View

/**
 *  <desc> 乘客详情条
 */
class PassengerInfoClickListener(private val subPassengerInfoView: SubPassengerInfoView) : View.OnClickListener {
    override fun onClick(v: View?) {
        subPassengerInfoView.presenter?.forwardToSubTravelDetailPage(subPassengerInfoView.context)
    }
}
