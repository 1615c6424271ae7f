/*
 * Defines the contract for an order-broadcast service whose implementation is found at runtime by
 * the service locator and reached through BroadOrderServiceProxy. Callers can query broadcasting
 * state and the current order, observe orders through LiveData, route activities and intents, hash
 * an order, set filter flags and read the broadcast config.
 */
package com.didi.sdk.business.api.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.broadorder.filter.OrderInfo;
import com.didi.sdk.business.api.BusinessConfigs;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.math.BigInteger;

@ServiceProvider
public interface BroadOrderServiceProvider {

    boolean isBroadcasting();

    OrderInfo getCurrentOrder();

    LiveData<OrderInfo> getOrdersLiveData();

    boolean isActivityEligible(Activity activity);

    boolean handleIntent(FragmentActivity activity, Intent intent);

    BigInteger computeOrderHash(OrderInfo order, int regineId);

    void setFilterMode(int flags);

    BusinessConfigs.BroadcastConfig getBroadcastConfig();

    enum OrderFilteringPolicy {
        // 丢弃操作
        DISCARD,
    }

    /**
     * Kept at runtime and allowed only on types, so a class's filtering policy can be read
     * reflectively; DISCARD is the only policy defined.
     */
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @interface OrderFilter {

        OrderFilteringPolicy policy();
    }
}
