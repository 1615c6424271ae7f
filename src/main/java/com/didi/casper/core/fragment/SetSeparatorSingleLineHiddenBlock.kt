/*
 * Builds a bridge handler that hides or shows the navigation view's bottom separator from params
 * "hidden", taking false when missing.
 */
package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * 隐藏导航底部分割线
 */
private fun setSeparatorSingleLineHiddenBlock(fragment: CACasperFragment) = block@{ params: Map<String, Any?>?, callback: CAResponseCallback? ->
    val hidden = params?.get("hidden") as? Boolean ?: false
    fragment.navigationView?.setSeparatorSingleLineHidden(hidden)
    Unit
}
