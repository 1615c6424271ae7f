/*
 * Builds each broadcast-order server call with NetManager's request builder and hands the typed
 * callback straight to NetManager. Every request carries the signed-in driver's phone from
 * UserInfoManager. BroadOrderManager calls pullOrder on the new-order push and striveOrder on the
 * page's grab.
 */
package com.didi.sdk.business.broadorder

import com.didi.sdk.business.api.UserInfoManager
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.model.NOrderCardResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The server calls of broadcast orders: pull the order pushed, grab (strive) it, and the order
 * card of a next order while serving. The grab's outcome comes back as a push.
 */
object BroadOrderApi {
    const val API_PULL_ORDER = "dPullOrder"
    const val API_STRIVE_ORDER = "dStriveOrder"
    const val API_ORDER_CARD = "dOrderCard"

    @JvmStatic
    fun pullOrder(callback: NetRequestCallback<BroadOrderPullResponse>) {
        NetManager.getInstance().execute(NetRequest.Builder().url(API_PULL_ORDER)
            .param("phone", UserInfoManager.getInstance().phone).build(), callback)
    }

    @JvmStatic
    fun striveOrder(oid: String, pushToken: String, callback: NetRequestCallback<BaseNetResponse>) {
        // BroadOrderManager passes the pulled order's mOid and mPushToken here, so the grab names
        // the same order and token that the pull returned.
        NetManager.getInstance().execute(NetRequest.Builder().url(API_STRIVE_ORDER)
            .param("phone", UserInfoManager.getInstance().phone)
            .param("oid", oid).param("push_token", pushToken).build(), callback)
    }

    @JvmStatic
    fun requestOrderCard(oid: String, type: Int, pushToken: String, callback: NetRequestCallback<NOrderCardResponse>) {
        // type is sent as given; the answer's data field holds the card's order, or null.
        NetManager.getInstance().execute(NetRequest.Builder().url(API_ORDER_CARD)
            .param("phone", UserInfoManager.getInstance().phone)
            .param("oid", oid).param("type", type).param("push_token", pushToken).build(), callback)
    }
}
