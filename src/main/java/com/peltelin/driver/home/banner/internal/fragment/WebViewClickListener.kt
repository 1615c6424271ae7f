/*
 * Handles taps on a web-view banner. Each tap tracks the click and sends click-tracking requests.
 * It then opens the link in a hybrid page and closes the popup after 300 ms, or passes the tap to
 * onClickBanner when there is no link.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.view.View
import com.didi.sdk.foundation.hybrid.HybridPageOpener
import com.peltelin.driver.splash.api.AdTrackHelper
import com.peltelin.driver.util.AppEventTracker

internal class WebViewClickListener(val fragment: PopupBannerWebFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppEventTracker.trackClick(
            "",
            fragment.data.getTrackId()
        )
        // These requests go out before the link check, so taps with no link send them too.
        AdTrackHelper.doSendReq(
            fragment.data
                .getClickTracking()
        )
        if (fragment.data.getLinkUrl() != null) {
            // 打开链接后延迟关闭弹窗
            HybridPageOpener.open(
                fragment.requireContext(),
                fragment.data.getLinkUrl()
            )
            fragment.webView.postDelayed(CloseClickRunnable(this), 300L)
        } else {
            // 不需要自动关闭的逻辑交个外面的去关闭
            fragment.onClickBanner()
        }
    }
}
