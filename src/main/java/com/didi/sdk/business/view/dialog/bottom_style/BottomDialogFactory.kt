package com.didi.sdk.business.view.dialog.bottom_style

import androidx.fragment.app.fortythreevahzv
import com.didi.sdk.business.api.DialogServiceProvider

class BottomDialogFactory : DialogServiceProvider.DialogFactory {

    /**
     * Returns the dialog as the base fragment type the dialog service expects; callers needing
     * KfDialogFragment use createDialog.
     */
    override fun create(dialogInfo: DialogServiceProvider.DialogInfo): fortythreevahzv {
        return createDialog(dialogInfo)
    }

    fun createDialog(dialogInfo: DialogServiceProvider.DialogInfo): KfDialogFragment {
        return KfDialogFragment(dialogInfo)
    }

}
