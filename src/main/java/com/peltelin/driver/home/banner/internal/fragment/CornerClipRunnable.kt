/*
 * Deferred task that rounds an ImageView's corners with ViewRadiusClipper, using the _18_dp
 * dimension converted to pixels.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.widget.ImageView
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.view.ViewRadiusClipper
import com.peltelin.driver.R

class CornerClipRunnable(private val imageView: ImageView) : Runnable {
    override fun run() {
        // Clips the image to an 18dp corner radius.
        ViewRadiusClipper(imageView).clipToRadius(
            FragmentUtils.dpToPx(R.dimen._18_dp)
        )
    }
}
