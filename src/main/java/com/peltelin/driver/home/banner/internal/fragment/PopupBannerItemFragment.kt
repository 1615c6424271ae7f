/*
 * Base for popup banner fragments that passes closes to a registered ChildBannerEventListener and
 * tracks show and close events by banner id.
 */
package com.peltelin.driver.home.banner.internal.fragment

import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.util.AppEventTracker

/**
 * 此基类中放一些通用的点击，打点，关闭方法
 * */
abstract class PopupBannerItemFragment : HybridFragment() {

    /**
     * Null until registerEventListener is called; until then, clicks and closes notify no one.
     */
    private var eventListener: ChildBannerEventListener? = null

    abstract val data: PopupBannerItem.Data

    internal fun registerEventListener(listener: ChildBannerEventListener) {
        this.eventListener = listener
    }

    /**
     * A banner click sends the same onClose as the close button, but records no close event.
     */
    internal fun onClickBanner() {
        eventListener?.onClose(data)
    }

    // Also invoked from runnables posted by the web view fragments.
    internal fun close() {
        eventListener?.closeAll()
    }

    internal fun onCloseClicked() {
        AppEventTracker.trackClose("", data.bannerId)
        eventListener?.onClose(data)
    }

    /**
     * Records a show on every resume, so returning to the fragment counts again.
     */
    override fun onResume() {
        super.onResume()
        AppEventTracker.trackShow("", data.bannerId)
    }
}
