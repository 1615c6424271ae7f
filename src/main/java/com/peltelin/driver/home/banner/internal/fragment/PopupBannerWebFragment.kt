/*
 * Shows a popup banner as a web page. Its Data is read back from the arguments, taps on the page
 * and on the close icon go to their listeners, and the show tracking links are sent on every
 * resume.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.os.Bundle
import android.view.View
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.splash.api.AdTrackHelper

/**
 * A popup banner shown as a web page; its Data comes in the arguments under KEY_DATA.
 */
open class PopupBannerWebFragment : PopupBannerItemFragment() {

    /**
     * Read again on each access; missing arguments or a value of another type throw.
     */
    override val data: PopupBannerItem.Data
        get() = requireArguments().getSerializable(FragmentArgKeys.KEY_DATA) as PopupBannerItem.Data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.setOnClickListener(WebViewClickListener(this))
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the banner reports another show.
        AdTrackHelper.doSendReq(data.getShowTracking())
    }
}
