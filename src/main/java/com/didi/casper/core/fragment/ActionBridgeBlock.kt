package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * Bridge Action
 */
private fun actionBridgeBlock(fragment: CACasperFragment) = { params: Map<String, Any?>?, callback: CAResponseCallback? ->
    fragment.bridge?.forwardBridgeAction(params, callback)
    Unit
}
