/*
 * Holds whichever BroadOrderServiceProvider the service locator finds in a single shared instance,
 * so callers need not check for a missing implementation. Each method forwards to the delegate
 * when one was loaded; otherwise boolean queries answer false, object queries answer null, and
 * setFilterMode does nothing.
 */
package com.didi.sdk.business.api.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.broadorder.filter.OrderInfo;
import com.didi.sdk.business.api.BusinessConfigs;
import com.didichuxing.foundation.service.ServiceLocator;

import java.math.BigInteger;

public final class BroadOrderServiceProxy implements BroadOrderServiceProvider {

    // 通过服务加载得到的实现，未找到时各方法返回默认值
    private final BroadOrderServiceProvider delegate;

    /**
     * Private, so getInstance is the only way to obtain the proxy; because the field is final, a
     * delegate absent at this moment stays absent for the life of the instance.
     */
    private BroadOrderServiceProxy() {
        delegate = ServiceLocator.load(BroadOrderServiceProvider.class).get();
    }

    public static BroadOrderServiceProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean isBroadcasting() {
        return delegate != null&&delegate.isBroadcasting();
    }

    @Override
    public OrderInfo getCurrentOrder() {
        return delegate != null?delegate.getCurrentOrder():null;
    }

    @Override
    public LiveData<OrderInfo> getOrdersLiveData() {
        return delegate != null?delegate.getOrdersLiveData():null;
    }

    @Override
    public boolean isActivityEligible(Activity activity) {
        return delegate != null && delegate.isActivityEligible(activity);
    }

    @Override
    public boolean handleIntent(FragmentActivity activity, Intent intent) {
        return delegate != null && delegate.handleIntent(activity, intent);
    }

    @Override
    public BigInteger computeOrderHash(OrderInfo order, int regineId) {
        // Callers must handle null here, both when no implementation was loaded and when the
        // delegate itself returns null; the same holds for the other object-returning methods.
        return delegate != null?delegate.computeOrderHash(order, regineId):null;
    }

    @Override
    public void setFilterMode(int flags) {
        if(delegate!=null){
            delegate.setFilterMode(flags);
        }
    }

    @Override
    public BusinessConfigs.BroadcastConfig getBroadcastConfig() {
        return delegate != null?delegate.getBroadcastConfig():null;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the service lookup
     * is deferred until then and runs once.
     */
    private static final class InstanceHolder {
        static final BroadOrderServiceProxy instance = new BroadOrderServiceProxy();
    }
}
