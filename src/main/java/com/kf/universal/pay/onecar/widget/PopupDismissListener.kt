/*
 * Closes the host's popup window, then runs the host's dismiss callback if it has one.
 */
package com.kf.universal.pay.onecar.widget

import android.view.View

class PopupDismissListener(private val host: PopupHost) : View.OnClickListener {

    override fun onClick(v: View?) {
        host.popupWindow?.dismiss()
        host.dismissCallback?.invoke()
    }
}
