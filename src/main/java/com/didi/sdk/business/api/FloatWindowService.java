package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The app's floating window permission: whether the system lets it draw over other apps, and the
 * system page where the driver grants it.
 */
public class FloatWindowService {

    private static final FloatWindowService INSTANCE = new FloatWindowService();

    public static FloatWindowService getInstance() {
        return INSTANCE;
    }

    public boolean isOpened() {
        // Settings.canDrawOverlays exists from API 23 on.
        return Settings.canDrawOverlays(ContextProviderService.getInstance().getAppContext());
    }

    /** Asks for the permission: the system grants it only on its own page. */
    public void requestPermission() {
        goToSettings(null);
    }

    /** Opens the system page for this app's floating window, from the context given or the app. */
    public void goToSettings(Context context) {
        Context from = context != null ? context : ContextProviderService.getInstance().getAppContext();
        // The package uri opens this app's own overlay page rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + from.getPackageName()));
        // Starting an activity from the application context needs a new task. Starting it from an
        // activity does not.
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
