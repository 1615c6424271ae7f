package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the dialogs that DialogServiceProvider describes.
 */
public class DialogServiceManager {

    private static final DialogServiceManager INSTANCE = new DialogServiceManager();

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the message with one button that reaches the info's callback; returns the dialog.
     */
    public Object showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(info.message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (info.callback != null) {
                        info.callback.onClick(0, 0, null);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
