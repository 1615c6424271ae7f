package com.kf.universal.base.track

import com.kf.universal.open.param.UniversalPayParams

/**
 * The pay params of the order being paid, which tracking adds to its events.
 */
object PayParamsHolder {
    /**
     * Null until set. It is one shared value, so a later order replaces it.
     */
    var payParams: UniversalPayParams? = null
}
