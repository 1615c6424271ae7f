/*
 * Creates KfLoadingDialog instances, switching to a style without background dim when dimming is
 * disabled.
 */
package com.didi.sdk.tools.widgets.fortythreedacqvkid

import android.content.Context
import com.didi.sdk.tools.widgets.R

class DefaultKfLoadingDialogFactory : KfLoadingDialogFactory {

    override fun create(context: Context, dimEnable: Boolean): KfLoadingDialog {
        // True uses the dialog's default constructor; false passes the KfDialogWithoutDim style.
        return if (dimEnable) {
            KfLoadingDialog(context)
        } else {
            KfLoadingDialog(context, R.style.KfDialogWithoutDim)
        }
    }
}
