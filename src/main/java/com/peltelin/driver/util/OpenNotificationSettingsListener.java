/*
 * Dialog button callback that opens this app's page in the system notification settings when the
 * pressed button's text matches the "open" string resource.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.peltelin.driver.R;

final class OpenNotificationSettingsListener implements DialogServiceProvider.DialogButtonCallback {
    final Context context;

    OpenNotificationSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(int dialogId, int buttonId, String buttonText) {
        // The match is by button text, not buttonId, so any button showing that label launches the
        // settings screen.
        if (this.context.getString(R.string.main_dialog_open).equals(buttonText)) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.context.getApplicationContext().getPackageName());
            this.context.startActivity(intent);
        }
    }
}
