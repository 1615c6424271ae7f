/*
 * Click handler for the close view; it dismisses its dialog through the posted path and runs no
 * caller listener.
 */
package com.kf.universal.base.dialog;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final CommonDialogFragment dialog;

    DialogDismissClickListener(CommonDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
