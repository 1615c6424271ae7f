package com.peltelin.driver.home.banner.internal.fragment

import android.view.View

/**
 * The banner's close button: tracked, then the banner is closed.
 */
internal class CloseClickListener(private val fragment: PopupBannerItemFragment) : View.OnClickListener {
    /**
     * The clicked view is ignored, so one listener can serve any close view of the fragment.
     */
    override fun onClick(v: View?) {
        fragment.onCloseClicked()
    }
}
