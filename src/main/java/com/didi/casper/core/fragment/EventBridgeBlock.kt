package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * Bridge Event
 */
private fun eventBridgeBlock(fragment: CACasperFragment) = { params: Map<String, Any?>?, callback: CAResponseCallback? ->
    fragment.bridge?.forwardBridgeEvent(params, callback)
    Unit
}
