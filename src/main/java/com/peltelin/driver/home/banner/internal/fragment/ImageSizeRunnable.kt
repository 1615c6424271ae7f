package com.peltelin.driver.home.banner.internal.fragment

import android.widget.ImageView
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.view.ViewRadiusClipper
import com.peltelin.driver.R

class ImageSizeRunnable(private val imageView: ImageView) : Runnable {
    override fun run() {
        // Clips the image to an 18dp corner radius; despite the class name, it changes no size.
        ViewRadiusClipper(imageView).clipToRadius(
            FragmentUtils.dpToPx(R.dimen._18_dp)
        )
    }
}
