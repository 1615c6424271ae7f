package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * Page Callback
 */
private fun pageCallbackBlock(fragment: CACasperFragment) = { params: Map<String, Any?>?, callback: CAResponseCallback? ->
    fragment.pageContext?.pageCallback?.invoke(params)
    Unit
}
