/*
 * Driver-side navigation that adds route searches and route queries on top of the shared base
 * class, handing each call to the inherited navigator. The four search methods differ only in the
 * points they pass, the scene constant that labels the search, and the RouteSearch.Callback that
 * wraps the caller's callback. Every method checks navigator for null first. When it is null,
 * searches and void calls return at once without invoking the caller's callback, and the getters
 * fall back to null or 0.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.MapController;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.base.AbstractNavigation;
import com.didi.nav.sdk.common.base.NavigationCallbacks;
import com.didi.nav.sdk.common.config.NavConfig;
import com.didi.navi.core.model.RouteInfo;
import com.didi.navi.outer.navigation.NavigationListener;

import java.util.List;

public class DriverNavigationImpl extends AbstractNavigation implements DriverNavigation {

    /**
     * Both constructors only hand their arguments to the base class; this one also passes a
     * NavConfig.
     */
    public DriverNavigationImpl(Context context, MapController map,
                                NavigationCallbacks.Listener listener,
                                NavConfig configure) {
        super(context, map, listener, configure);
    }

    public DriverNavigationImpl(Context context, MapController map,
                                NavigationCallbacks.Listener listener) {
        super(context, map, listener);
    }

    @Override
    public void searchRouteByLatLng(LatLng start, LatLng end, NavigationCallbacks.RouteSearchCallback callback) {
        if (navigator == null) {
            return;
        }

        // Passes a null waypoint list and labels the search as a driver destination change; the
        // result reaches the caller through a DriverDestinationCallback wrapper.
        navigator.searchRoute(start, end, null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION,
                new DriverDestinationCallback(this, callback));
    }

    @Override
    public void changePassengerDestination(LatLng start, LatLng end, NavigationCallbacks.RouteSearchCallback callback) {
        if (navigator == null) {
            return;
        }
        // Uses the same points-only call as searchRouteByLatLng, but with the
        // passenger-change-destination scene and a PassengerDestinationCallback wrapper.
        navigator.searchRoute(start, end, null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_PASSENGER_CHANGE_DESTINATION,
                new PassengerDestinationCallback(this, callback));
    }

    @Override
    public void syncPassengerRoute(NavigationCallbacks.RouteSearchCallback callback) {
        if (navigator == null) {
            return;
        }
        // Start, end and waypoints are all null; the casts make the null arguments resolve to the
        // LatLng, LatLng, List signature of searchRoute.
        navigator.searchRoute((LatLng) null, (LatLng) null, (List) null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new SyncPassengerRouteCallback(this, callback));
    }

    @Override
    public void searchRouteByPoi(NaviPoi start, NaviPoi end, NavigationCallbacks.RouteSearchCallback callback) {
        if (navigator == null) {
            return;
        }

        // The POI endpoints go to the navigator's POI search, labelled with the same
        // sync-passenger scene that syncPassengerRoute uses, and the result comes back through
        // PoiRouteCallback.
        navigator.searchRouteByPoi(start, end, null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new PoiRouteCallback(this, callback));
    }

    @Override
    public void sendProtocolData(byte[] data) {
        if (navigator != null) {
            // Without a navigator the data is not sent and nothing signals that to the caller.
            navigator.sendProtocolData(data);
        }
    }

    @Override
    public void setNavigationListener(NavigationListener navigationListener) {
        if (navigator != null) {
            navigator.setNavigationListener(navigationListener);
        }
    }

    @Override
    public RouteInfo getCurrentRoute() {
        if (navigator != null) {
            return navigator.getCurrentRoute();
        }
        // Null means no navigator, so callers must handle the case where no route is available.
        return null;
    }

    @Override
    public int getRouteProgress(int routeId) {
        if (navigator != null) {
            return navigator.getRouteProgress(routeId);
        }
        // Without a navigator the result is 0 for any routeId.
        return 0;
    }

    @Override
    public int getRouteStatus(int routeId) {
        if (navigator != null) {
            return navigator.getRouteStatus(routeId);
        }
        // Like getRouteProgress, this returns 0 for any routeId when there is no navigator.
        return 0;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        if (navigator != null) {
            return navigator.getRoutePoints();
        }
        // Returns null, not an empty list, when there is no navigator.
        return null;
    }

}
