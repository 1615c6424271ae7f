/*
 * Builds a bridge handler that passes params "backgroundColor" to the navigation view, sending
 * null when it is missing or not a String.
 */
package com.didi.casper.core.fragment

import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * navigation bar background color
 */
private fun setNavigationBarBackgroundColor(fragment: CACasperFragment) = block@{ params: Map<String, Any?>?, callback: CAResponseCallback? ->
    val backgroundColor = params?.get("backgroundColor") as? String
    fragment.navigationView?.setNavigationBarBackgroundColor(backgroundColor)
    Unit
}
