package com.didi.sdk.business.api;

import com.didi.sdk.business.api.orderselector.OrderSelectorServiceProvider;

/**
 * Holder of the business configs that the service providers hand out.
 */
public final class BusinessConfigs {

    /**
     * Private constructor: the class only groups the nested config types and is never
     * instantiated.
     */
    private BusinessConfigs() {
    }

    /** The broadcast-order service's config. */
    public static class BroadcastConfig {
    }

    /** The order selector's config: its diversion image and its tabs. */
    public static class Config extends OrderSelectorServiceProvider.OrderSelectorConfig {
    }
}
