/*
 * Returns the 6 dp dimension resource in pixels as a Float, read again on every call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.FragmentUtils
import com.peltelin.driver.R

object Dp6PixelProvider : Function0<Float> {
    override fun invoke(): Float {
        return FragmentUtils.getDimenPx(R.dimen._6_dp)
    }

}
