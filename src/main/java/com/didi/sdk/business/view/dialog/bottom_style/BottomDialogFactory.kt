/*
 * Turns a DialogServiceProvider.DialogInfo into a new KfDialogFragment. create hands it out as a
 * plain DialogFragment, while createDialog keeps the concrete type.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider

class BottomDialogFactory : DialogServiceProvider.DialogFactory {

    override fun create(dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment {
        return createDialog(dialogInfo)
    }

    fun createDialog(dialogInfo: DialogServiceProvider.DialogInfo): KfDialogFragment {
        return KfDialogFragment(dialogInfo)
    }

}
