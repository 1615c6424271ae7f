/*
 * Builds a new NoticeDialogFragment from each DialogInfo it is given.
 */
package com.didi.sdk.business.view.dialog.fortythreedacqvkid

import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 此类用于NoticeDialogFragment的创建，实现[DialogServiceProvider.DialogFactory].
 */
class NoticeDialogFactory : DialogServiceProvider.DialogFactory {
    /**
     * Declared nullable to match the interface, but it always returns the non-null fragment built
     * by createDialog.
     */
    override fun create(dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
        return createDialog(dialogInfo)
    }

    fun createDialog(dialogInfo: DialogServiceProvider.DialogInfo): NoticeDialogFragment {
        return NoticeDialogFragment(dialogInfo)
    }
}
