/*
 * Builds a bridge handler that sets the navigation view to GONE when params "hidden" is true and
 * VISIBLE otherwise; a missing or non-Boolean value counts as false.
 */
package com.didi.casper.core.fragment

import android.view.View
import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * 隐藏 / 显示 顶部导航
 */
private fun hideSystemNavigationBlock(fragment: CACasperFragment) = block@{ params: Map<String, Any?>?, callback: CAResponseCallback? ->
    val hidden = params?.get("hidden") as? Boolean ?: false
    fragment.navigationView?.visibility = if (hidden) View.GONE else View.VISIBLE
    Unit
}
