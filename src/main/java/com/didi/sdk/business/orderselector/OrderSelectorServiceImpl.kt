/*
 * Registers the order selector service for service-provider lookup. show opens the selector
 * activity, and getConfig turns the flavor's tab list into config tabs.
 */
package com.didi.sdk.business.orderselector

import android.content.Context
import com.didi.sdk.business.api.BusinessConfigs
import com.didi.sdk.business.api.orderselector.OrderSelectorServiceProvider
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The app's order selector: show opens the selector screen; the config lists its tabs.
 */
@ServiceProvider(OrderSelectorServiceProvider::class)
class OrderSelectorServiceImpl : OrderSelectorServiceProvider {

    override fun show(oid: Int, context: Context?, pickupAddress: String?, dropoffAddress: String?, detail: String?, cxt: String?) {
        // Only the context is used; the order id, addresses and detail are not passed on.
        OrderSelectorActivity.actionStart(context)
    }

    override fun getConfig(): BusinessConfigs.Config = BusinessConfigs.Config().apply {
        // Each tab's type is its enum ordinal, so reordering OrderTabType changes the types handed
        // out.
        tabs = FlavorConfig.getTabs().map { tab ->
            OrderSelectorServiceProvider.OrderSelectorTab().also { it.type = tab.ordinal; it.name = tab.title }
        }
    }
}
