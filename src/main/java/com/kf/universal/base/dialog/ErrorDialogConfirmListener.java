/*
 * Default confirm listener for the error dialog; it only dismisses, and ErrorDialogFragment
 * recognizes it by type to set its button text.
 */
package com.kf.universal.base.dialog;

import android.view.View;

class ErrorDialogConfirmListener implements View.OnClickListener {

    final ErrorDialogFragment dialog;

    ErrorDialogConfirmListener(ErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
