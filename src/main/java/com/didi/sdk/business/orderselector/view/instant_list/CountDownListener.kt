package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.orderselector.constants.RequestScene

/**
 * Hears a countdown's ticks and its end; desc is the text shown after the seconds left.
 */
open class CountDownListener(open var desc: String = "") {

    /**
     * millisUntilFinished is the time left in milliseconds. The hooks do nothing by default, so
     * subclasses override only the ones they use.
     */
    open fun onTick(millisUntilFinished: Long) {}

    open fun onFinish() {}

    /** The request that the end of this countdown makes. */
    open fun getRequestScene(): RequestScene = RequestScene.AUTO_REFRESH
}
