/*
 * Popup banner web fragment whose web container spans nearly the full screen width, with its
 * height taken from the banner's aspect ratio. newInstance puts the banner data and its URL into
 * the arguments and turns off the web title bar and back navigation. onViewCreated lets the base
 * class set up first, then resizes the close button, hides the placeholder and sizes the
 * container.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.foundation.tools.FragmentUtils
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem

class CustomWidthPopupWebViewFragment : PopupBannerWebFragment() {

    companion object {
        fun newInstance(data: PopupBannerItem.Data): CustomWidthPopupWebViewFragment {
            val args = Bundle()
            args.putSerializable(FragmentArgKeys.KEY_DATA, data)
            args.putBoolean(
                "webview_has_title_bar",
                false
            )
            args.putBoolean(
                "webview_has_go_back",
                false
            )

            args.putString("webview_url", data.url)

            val fragment = CustomWidthPopupWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.iv_close).layoutParams = LinearLayout.LayoutParams(
            FragmentUtils.dpToPx(R.dimen._36_dp),
            FragmentUtils.dpToPx(R.dimen._36_dp)
        ).apply {
            setMargins(
                0, FragmentUtils.dpToPx(R.dimen._5_dp), 0, 0
            )
        }

        view.findViewById<View>(R.id.view_placeholder).visibility = View.GONE

        // Uses the full display width from system resources, not the window's, minus _10_dp in
        // pixels; e.g. a 1080px display with a 30px margin gives 1050px.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels - FragmentUtils.dpToPx(R.dimen._10_dp)
        val webContainer = view.findViewById<FrameLayout>(R.id.web_container)
        webContainer.layoutParams.width = screenWidth
        // Height is width times aspectRatio, truncated to an Int; e.g. 1050 × 0.5 gives 525px.
        webContainer.layoutParams.height = (screenWidth * data.aspectRatio).toInt()
        webContainer.requestLayout()
    }
}
