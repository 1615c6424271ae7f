package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * 自定义 title
 */
private fun setTitleOptionsBlock(fragment: CACasperFragment) = { params: Map<String, Any?>?, callback: CAResponseCallback? ->
    fragment.navigationView?.setTitleOptions(params)
    Unit
}
