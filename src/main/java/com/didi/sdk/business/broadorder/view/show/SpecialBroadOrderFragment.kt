package com.didi.sdk.business.broadorder.view.show

import com.didi.sdk.business.broadorder.R

/** The page of a special broadcast order. */
class SpecialBroadOrderFragment : BaseBroadOrderFragment() {
    /**
     * Only the title differs. Layout and grab handling come from BaseBroadOrderFragment.
     */
    override val titleRes = R.string.broad_order_special
}
