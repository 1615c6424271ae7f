package com.peltelin.driver.home.banner.internal

/**
 * Bridges a Boolean to the dialog: true closes every popup, false only this dialog.
 */
internal class PopupDialogCallback(private val outer: PopupDialogFragment): Function1<Boolean, Unit> {

    override fun invoke(closeAll: Boolean) {
        if (closeAll) {
            outer.closeAll()
        } else {
            outer.dismissDialog()
        }
    }
}
