/*
 * Order view for the selector that adds a route-enabled flag and start and end points to IM order
 * info and order API data.
 */
package com.didi.sdk.business.api.orderselector.route;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderApi;

public interface OrderSelectorRoute
    extends IMServiceProvider.OrderInfo,
            OrderApi.Order {

    boolean isRouteEnabled();
    MapServiceProvider.Poi getStartPoi();
    MapServiceProvider.Poi getEndPoi();

}
