/*
 * Declares the callbacks that a data fetch reports through. Each one gets the RequestEnv of its
 * request. Success carries the fetched value of type T, while speed, start-off and disallow
 * outcomes each carry their own info object.
 */
package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorSpeedInterceptInfo
import com.didi.sdk.business.orderselector.model.RequestEnv

interface FetchDataCallback<T> {

    fun onRequestStart(reqEnv: RequestEnv)

    fun onOverSpeeding(
        reqEnv: RequestEnv,
        speedInterceptInfo: OrderSelectorSpeedInterceptInfo,
    )

    fun onNetworkError(reqEnv: RequestEnv)

    fun onFailedToAcquireSpeed(
        reqEnv: RequestEnv,
        speedInterceptInfo: OrderSelectorSpeedInterceptInfo,
    )

    fun onStartOffIntercept(
        reqEnv: RequestEnv,
        interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse,
    )

    fun onDisallow(reqEnv: RequestEnv, disallowInfo: OrderSelectorDisableInfo)

    /**
     * T is chosen by the implementer, so this same callback shape works for any order payload.
     */
    fun onFetchSucceed(reqEnv: RequestEnv, orderInfo: T)

    fun onFetchFail(reqEnv: RequestEnv)

    fun onRequestCancelled(reqEnv: RequestEnv)
}
