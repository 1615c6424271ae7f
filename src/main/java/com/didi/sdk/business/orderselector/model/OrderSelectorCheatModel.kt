/*
 * Builds a selector cheat model from an optional broad-order one, then sets its source to 3.
 */
package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.broadorder.model.BroadOrderCheatModel

class OrderSelectorCheatModel(val cheatModel: BroadOrderCheatModel? = null) : BroadOrderCheatModel() {
    init {
        cheatModel?.also {
            copyFrom(it)
        }
        // Assigned after copyFrom, so 3 overrides any copied source.
        source = 3
    }
}
