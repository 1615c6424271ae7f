/*
 * Handles a dialog button click by saving the shared no-remind flag under a fixed key, then
 * notifying the destination view for one button type.
 */
package com.didi.sdk.business.modesettings.dest

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.KVStorageServiceProvider
import kotlin.jvm.internal.Ref

class NoRemindButtonCallback (private val destView: DestView, private val storage: KVStorageServiceProvider.Storage, private val noRemindRef: Ref.BooleanRef) : DialogServiceProvider.ButtonClickCallback {
    override fun onClick(buttonType: Int, schemeType: Int, key: String?) {
        // The flag is saved for every button, before the type check.
        storage.putBoolean("dest_no_remind", noRemindRef.element)
        // Only buttonType 2 triggers the notification.
        if (buttonType == 2) {
            DestView.notifyNoRemind(destView)
        }
    }
}
