/*
 * Turns banner close events into one Boolean callback, passing false to close this banner and true
 * to close all.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

internal class PopupBannerPagerListener(private val callback: Function1<Boolean, Unit>): ChildBannerEventListener {

    override fun onClose(data: PopupBannerItem.Data) {
        callback.invoke(false)
    }

    override fun closeAll() {
        callback.invoke(true)
    }
}
