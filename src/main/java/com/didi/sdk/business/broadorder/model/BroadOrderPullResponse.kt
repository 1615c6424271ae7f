package com.didi.sdk.business.broadorder.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The order-pull answer: the order to show, and the end-off scene and intercept page. */
class BroadOrderPullResponse : BaseNetResponse() {
    var mEndOffScene: Int = 0
    var mBroadOrder: BroadOrder? = null
    var mInterceptPageInfo: String? = null
}
