package com.kf.universal.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

/**
 * Error dialog that always shows one button, even when the error gives none.
 */
public class ErrorDialogFragment extends CommonDialogFragment {

    public void showError(ErrorMessage errorMessage) {
        setMessage(errorMessage.message);
        // force to show a btn
        if (errorMessage.cancelBtn != null) {
            // The cancel button wins over the confirm button when both exist, and only one of them
            // is shown.
            setButton(errorMessage.cancelBtn.text, errorMessage.cancelBtn.listener);
        } else if (errorMessage.confirmBtn != null) {
            setButton(errorMessage.confirmBtn.text, errorMessage.confirmBtn.listener);
        } else {
            // With no buttons given, a localized confirm button that only dismisses is used.
            // Its text is set in onAttach: showError runs before the dialog is attached.
            setButton(null, new ErrorDialogConfirmListener(this));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (buttonListener instanceof ErrorDialogConfirmListener) {
            setButton(context.getString(R.string.universal_confirm), buttonListener);
        }
    }

}
