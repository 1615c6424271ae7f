package com.didi.sdk.business.view.dialog

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's own dialogs: they stay up until one of their buttons closes them.
 */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        // Back presses and outside taps don't close it; only a dismiss call does.
        setCancelable(false)
    }
}
