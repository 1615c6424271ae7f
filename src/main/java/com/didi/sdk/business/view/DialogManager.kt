package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the business dialogs on a fragment manager; a dialog of the same class already showing
 * there is replaced.
 */
class DialogManager private constructor() {

    fun showDialog(fragmentManager: FragmentManager, dialog: DialogFragment, priority: Int) {
        val tag = dialog.javaClass.name
        val transaction = fragmentManager.beginTransaction()
        // Removal and add share one transaction, so the old dialog of this class never shows
        // beside the new one.
        fragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        // Allowing state loss lets a show after onSaveInstanceState go through instead of
        // throwing, though it may be lost on restore.
        transaction.add(dialog, tag).commitAllowingStateLoss()
    }

    companion object {
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
