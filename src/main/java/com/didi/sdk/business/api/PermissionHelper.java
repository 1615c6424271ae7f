package com.didi.sdk.business.api;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the app's page in the system settings, where the driver can grant what was refused, and
 * runs a task when the driver comes back from it.
 */
public class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private static final String TAG_SETTINGS = "permission_settings";

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void openPermissionSettings(FragmentActivity activity, Runnable onBack) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.onBack = onBack;
        // commitNow attaches the fragment right away, because startActivityForResult below needs a
        // fragment that is already added.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG_SETTINGS).commitNowAllowingStateLoss();
        // Request code 1 is not checked on the way back: any result counts as the driver's return.
        fragment.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), 1);
    }

    /**
     * Starts the settings page and hears the return from it.
     */
    public static class SettingsFragment extends Fragment {
        /**
         * Not saved. After the fragment is recreated this is null, and nothing runs on return.
         */
        Runnable onBack;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The result code is ignored, since only the return itself matters. The fragment
            // removes itself, so each call adds a fresh one.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onBack != null) {
                onBack.run();
            }
        }
    }
}
