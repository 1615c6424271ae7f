package com.didi.sdk.business.broadorder.view.show

import com.didi.sdk.business.broadorder.R

/** The page of an ordinary broadcast order. */
class StandardBroadOrderFragment : BaseBroadOrderFragment() {
    /**
     * Only the title differs. Everything else is inherited unchanged.
     */
    override val titleRes = R.string.broad_order_standard
}
