package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * Navigation Style
 */
private fun setNavigationStyleBlock(fragment: CACasperFragment) = { params: Map<String, Any?>?, callback: CAResponseCallback? ->
    val style = params?.get("style") as? String
    fragment.bridge?.setNavigationStyle(style)
    Unit
}
