/*
 * Singleton that forwards order-selector calls to the OrderSelectorServiceProvider found by
 * ServiceLoader. The delegate is looked up once, when the single instance is created. If that
 * lookup yields null, show does nothing and getConfig returns null, so callers must handle a null
 * config.
 */
package com.didi.sdk.business.api.orderselector;

import android.content.Context;

import com.didi.sdk.business.api.BusinessConfigs;
import com.didichuxing.foundation.spi.ServiceLoader;

public final class OrderSelectorManager
        implements OrderSelectorServiceProvider {

    /**
     *  获得单例
     *
     * @return {@link OrderSelectorManager}
     */
    public static final OrderSelectorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Looked up once per instance; the null checks in show and getConfig cover a lookup that found
     * no provider.
     */
    private final OrderSelectorServiceProvider delegate =
    ServiceLoader.load(OrderSelectorServiceProvider.class)
    .get();

    private OrderSelectorManager() {}

    /** {@inheritDoc} */
    @Override
    public final void show(
        int orderType, Context context,
        String pickupAddress, String dropoffAddress,
        String categoryTitle, String context_) {

        if (delegate != null) {
            delegate.show(orderType, context,
                pickupAddress, dropoffAddress, categoryTitle, context_);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final BusinessConfigs.Config getConfig() {
        return delegate != null ? delegate.getConfig() : null;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization runs only once.
     */
    private static final class SingletonHolder {
        static final OrderSelectorManager INSTANCE = new OrderSelectorManager();
    }
}
