/*
 * Returns the 1 dp dimension resource as a whole pixel count, looked up again on every call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.FragmentUtils
import com.peltelin.driver.R

object Dp1PixelProvider : Function0<Int> {
    override fun invoke(): Int {
        return FragmentUtils.getDimensionPixelSize(R.dimen._1_dp)
    }

}
