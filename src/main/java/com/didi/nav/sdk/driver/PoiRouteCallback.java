/*
 * Turns the result of the POI-based route search into calls on the caller's RouteSearchCallback.
 * Only the first RoutePlan is delivered, an empty or null result reports basicRouteId as not
 * found, and an error becomes onError.
 */
package com.didi.nav.sdk.driver;

import com.didi.nav.sdk.common.base.NavigationCallbacks;
import com.didi.navi.outer.navigation.RoutePlan;
import com.didi.navi.outer.navigation.RouteSearch;

import java.util.ArrayList;

class PoiRouteCallback implements RouteSearch.Callback {

    final DriverNavigationImpl driverNavigation;
    final NavigationCallbacks.RouteSearchCallback callback;

    PoiRouteCallback(DriverNavigationImpl driverNavigation,
                     NavigationCallbacks.RouteSearchCallback callback) {
        this.driverNavigation = driverNavigation;
        this.callback = callback;
    }

    @Override
    public void onSearchFinished(ArrayList<RoutePlan> arrayList, String basicRouteId) {
        // Given three plans, only the first reaches onRouteFound; the other two are ignored.
        if (arrayList != null && arrayList.size() > 0) {
            callback.onRouteFound(arrayList.get(0));
        } else {
            callback.onRouteNotFound(basicRouteId);
        }
    }

    @Override
    public void onSearchError() {
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Left empty, so the caller hears nothing until the search finishes or fails.
     */
    @Override
    public void onSearchStarted() {

    }
}
