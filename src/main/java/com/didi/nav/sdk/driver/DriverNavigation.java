package com.didi.nav.sdk.driver;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.base.NavigationCallbacks;
import com.didi.nav.sdk.common.base.NavigationContract;
import com.didi.navi.core.model.RouteInfo;
import com.didi.navi.outer.navigation.NavigationListener;

import java.util.List;

/**
 * Driver-side navigation operations on top of the shared navigation contract.
 */
public interface DriverNavigation extends NavigationContract.Navigation {

    /**
     * Points of the current route; the implementation returns null when no navigator exists.
     */
    List<LatLng> getRoutePoints();

    /**
     * Raw protocol bytes passed straight to the navigator.
     */
    void sendProtocolData(byte[] data);

    void setNavigationListener(NavigationListener navigationListener);

    RouteInfo getCurrentRoute();

    /**
     * Progress for a route id; the implementation returns 0 when no navigator exists.
     */
    int getRouteProgress(int routeId);

    /**
     * Status for a route id; the implementation returns 0 when no navigator exists.
     */
    int getRouteStatus(int routeId);

    /**
     * 根据起点和终点的 POI 请求同步乘客路线
     *
     * @param startPoi
     * @param endPoi
     * @param callback 回调将 route 结果返回
     */
    void searchRouteByPoi(NaviPoi startPoi, NaviPoi endPoi, NavigationCallbacks.RouteSearchCallback callback);

    /**
     * 根据起点和终点的经纬度计算司机调整目的地的路线
     *
     * @param start
     * @param end
     * @param callback 回调将 route 结果返回
     */
    void searchRouteByLatLng(LatLng start, LatLng end, NavigationCallbacks.RouteSearchCallback callback);

    /**
     * Syncs the passenger's route; the callback receives the first route found.
     */
    void syncPassengerRoute(NavigationCallbacks.RouteSearchCallback callback);

    /**
     * 计算乘客调整目的地的路线
     *
     * @param start
     * @param end
     * @param callback 回调将 route 结果返回
     */
    void changePassengerDestination(LatLng start, LatLng end, NavigationCallbacks.RouteSearchCallback callback);

}
