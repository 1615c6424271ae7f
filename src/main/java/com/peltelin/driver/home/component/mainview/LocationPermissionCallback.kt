/*
 * Handles the result of a location permission request. Both results clear the fragment's
 * permission-check flag. When permission is granted, it turns on loading if the list is empty and
 * sets the location update interval from the online state.
 */
package com.peltelin.driver.home.component.mainview

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationPermissionCallback(private val fragment: HomeFragment) : PermissionServiceProvider.RequestCallback {
    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
        fragment.isCheckLocPermission = false
    }

    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        fragment.isCheckLocPermission = false
        // Loading is requested only while nothing is listed, so existing items are not covered.
        if (!fragment.viewModel.hasItems()) {
            fragment.viewModel.showLoading.value = true
        }
        // Shorter interval while online, longer while offline
        var gap = if (OnlineStateService.getInstance().isOnline()) {
            1000L
        } else {
            36000L
        }
        LocationService.getInstance().setInterval(gap)
    }
}
