/*
 * Single shared instance that forwards to the DriverOrderFilter implementation found by the
 * service locator, looked up once when the holder class is first initialized. With no
 * implementation, accepts returns false and both getters return null.
 */
package com.didi.sdk.business.api.broadorder;

import com.didi.sdk.business.api.broadorder.filter.FilterOrderBuilder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.service.ServiceLocator;

public final class DriverOrderFilterProxy implements DriverOrderFilter {

    // 通过服务加载得到的实现，未找到时各方法返回默认值
    private final DriverOrderFilter delegate;

    private DriverOrderFilterProxy() {
        delegate = ServiceLocator.load(DriverOrderFilter.class).get();
    }

    public static DriverOrderFilterProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean accepts(Object data) {
        return delegate != null && delegate.accepts(data);
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        return delegate != null ? delegate.getFilterType() : null;
    }

    @Override
    public FilterOrderBuilder getOrderBuilder() {
        return delegate != null ? delegate.getOrderBuilder() : null;    }

    private static final class InstanceHolder {
        static final DriverOrderFilterProxy instance = new DriverOrderFilterProxy();
    }
}
