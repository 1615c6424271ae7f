/*
 * Read-only view of one order: its id, car type and service name, start and end points as map
 * Pois, price level, pay type, seat count, remark and channel. It also exposes boolean traits such
 * as scheduled, carpool or round trip.
 */
package com.didi.sdk.business.api.broadorder.filter;

import com.didi.sdk.business.api.MapServiceProvider;

public interface OrderInfo {

    int TYPE_TWO = 2;

    String getOrderId();

    int getCarType();

    String getServiceName();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    int getPriceLevel();

    String getRemark();

    boolean isScheduled();

    int getPayType();

    boolean isRealTime();

    boolean isCarpool();

    boolean isShared();

    boolean isSpecial();

    boolean isRoundTrip();

    int getSeatCount();

    boolean isInstant();

    boolean isPriority();

    int getChannelId();

}
