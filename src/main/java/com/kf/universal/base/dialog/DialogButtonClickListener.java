/*
 * Click handler for the dialog's main button: it runs the caller's listener when one is set, then
 * dismisses the dialog in every case.
 */
package com.kf.universal.base.dialog;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final CommonDialogFragment dialog;

    DialogButtonClickListener(CommonDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.buttonListener != null) {
            dialog.buttonListener.onClick(view);
        }
        dialog.dismiss();
    }
}
