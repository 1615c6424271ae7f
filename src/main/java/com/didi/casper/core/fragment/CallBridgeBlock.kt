package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * Call Bridge
 */
private fun callBridgeBlock(fragment: CACasperFragment) = { params: Map<String, Any?>?, callback: CAResponseCallback? ->
    fragment.bridge?.forwardBridgeCall(params, callback)
    Unit
}
