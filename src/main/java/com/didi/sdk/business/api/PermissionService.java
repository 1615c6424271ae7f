/*
 * Checks a permission on the app context, and asks for a missing one on the top activity.
 * requestPermission first replaces the callback with what AbsPermission.handledBy returns for the
 * permission and that activity. It then answers at once when the permission is granted or there is
 * no FragmentActivity on top. Otherwise it adds a RequestFragment without a view, which asks the
 * system in onStart, passes the first result on and removes itself.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.model.AbsPermission;
import com.didi.sdk.foundation.permission.model.RecordPermission;

/**
 * Asks for runtime permissions: a granted one answers at once; otherwise the system asks the
 * driver on the activity on top, through a fragment without a view, and its answer is passed on.
 */
public class PermissionService {

    private static final PermissionService INSTANCE = new PermissionService();

    private static final String TAG_REQUEST = "permission_service_request";

    /**
     * Fine location, built once, so every call returns the same object.
     */
    private final PermissionServiceProvider.LocationPermission mLocationPermission =
            new PermissionServiceProvider.LocationPermission(new PermissionServiceProvider.Permission() {
                @Override
                public String getString() {
                    return Manifest.permission.ACCESS_FINE_LOCATION;
                }

                @Override
                public String getDesc() {
                    return "location";
                }
            });

    public static PermissionService getInstance() {
        return INSTANCE;
    }

    public PermissionServiceProvider.LocationPermission getLocationPermission() {
        return mLocationPermission;
    }

    public PermissionServiceProvider.RecordPermission getRecordPermission() {
        return RecordPermission.get();
    }

    /**
     * Whether the permission is granted; when it is not and {@code request} is set, asks for it
     * (a refusal then gets its checker's dialog).
     */
    public boolean hasPermission(PermissionServiceProvider.Permission permission, boolean request) {
        boolean granted = hasPermission(permission);
        if (!granted && request) {
            // The callback passed in is null, so what hears the answer is whatever handledBy
            // returns for it. The value returned below is still the state before this request, so
            // a grant made now shows only on a later call.
            requestPermission(permission, null);
        }
        return granted;
    }

    public boolean hasPermission(PermissionServiceProvider.Permission permission) {
        Context context = ContextProviderService.getInstance().getAppContext();
        // Checked against the app context, not an activity; anything but PERMISSION_GRANTED gives
        // false.
        return ContextCompat.checkSelfPermission(context, permission.getString()) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(PermissionServiceProvider.Permission permission,
                                  PermissionServiceProvider.RequestCallback callback) {
        Activity top = ContextProviderService.getInstance().getTopActivity();
        // Replaced before any branch, so the immediate grant, the immediate denial and the
        // system's answer all reach what handledBy returned; a null return would make the calls
        // below throw.
        callback = AbsPermission.handledBy(permission, callback, top);
        if (hasPermission(permission)) {
            callback.onPermissionGranted(permission);
            return;
        }
        // instanceof is also false for a null top activity, which therefore gets a denial.
        if (!(top instanceof FragmentActivity)) {
            // nobody to ask
            callback.onPermissionDenied(permission);
            return;
        }
        // commitAllowingStateLoss lets the add go through even after the activity saved its state;
        // the request itself waits until the fragment starts.
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.callback = callback;
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_REQUEST).commitAllowingStateLoss();
    }

    /**
     * Asks the system once it is added, passes the answer on and removes itself.
     */
    public static class RequestFragment extends Fragment {
        PermissionServiceProvider.Permission permission;
        PermissionServiceProvider.RequestCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // A fragment rebuilt by the system after recreation has empty fields, so it removes
            // itself without calling anything.
            if (permission == null) {
                // recreated without its request
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is fixed. Once an answer clears permission, a later onStart takes the
            // removal path above instead of asking again.
            requestPermissions(new String[]{permission.getString()}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PermissionServiceProvider.Permission asked = permission;
            // Cleared before the callback runs, so a request's answer is passed on once.
            permission = null;
            if (asked != null && callback != null) {
                // Only the first result counts; an empty grantResults, which Android gives when
                // the request is interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionGranted(asked);
                } else {
                    callback.onPermissionDenied(asked);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
