/*
 * Sends the Boolean close signal to the dialog: true closes everything, false dismisses only the
 * dialog.
 */
package com.peltelin.driver.home.banner.internal

internal class PopupDialogCallback(private val dialog: PopupDialogFragment): Function1<Boolean, Unit> {

    override fun invoke(closeAll: Boolean) {
        if (closeAll) {
            dialog.closeAll()
        } else {
            dialog.dismissDialog()
        }
    }
}
