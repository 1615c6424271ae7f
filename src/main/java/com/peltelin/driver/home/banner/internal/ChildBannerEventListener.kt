/*
 * Callbacks a banner page uses to close itself or every popup.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

interface ChildBannerEventListener {

    fun onClose(data: PopupBannerItem.Data)

    fun closeAll()

}
