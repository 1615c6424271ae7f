package com.didi.sdk.business.api.serving;

import android.os.Bundle;

import com.didi.sdk.business.api.OrderApi;
import com.didi.sdk.business.api.serving.constants.ServingInfo;
import com.didi.sdk.business.api.serving.constants.ServingIntentConstants.OrderConstants.OrderActions;
import com.didi.sdk.business.api.serving.constants.ServingIntentConstants.OrderConstants.OrderParams;
import com.didi.sdk.foundation.tools.BroadcastUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order being served, if any: the orders that serving holds, the controller that starts and
 * cancels serving, and the order api over both. The serving screen is not part of this app; a
 * started order becomes the serving order and its state goes out as the order-status broadcast
 * (StatusBroadcaster relays it).
 */
public class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    private final OrderCache mOrderCache = new OrderCache();
    private final OrderServingController mController = new OrderServingController();
    private final OrderApi mOrderApi = new OrderApi() {
        @Override
        public ServingInfo getOrder(String oid) {
            // Any held order, not only the serving one; a null id gives null.
            return oid == null ? null : mOrderCache.mOrders.get(oid);
        }

        @Override
        public void grabOrder(String oid, boolean fromPush, Bundle extras,
                GoServingProcessor.OrderProcessToServingCallback callback) {
            // A grab through the api starts serving at once; the callback hears before this
            // returns.
            mController.startServing(oid, fromPush, extras, callback);
        }
    };

    /** The id of the order that the controller serves, or null. */
    private volatile String mServingOid;

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderCache() {
        return mOrderCache;
    }

    public OrderApi getOrderApi() {
        return mOrderApi;
    }

    public OrderServingController getOrderServingController() {
        return mController;
    }

    /** Whether the controller serves the cached serving order (not one left from before). */
    public boolean isServingActive() {
        ServingInfo info = mOrderCache.mServingInfo;
        // Compares ids, so an order held through setServingInfo alone, without startServing,
        // counts as not active.
        return info != null && info.getOrderId().equals(mServingOid);
    }

    public static class OrderCache {
        /**
         * Every held order by id; setServingInfo adds the serving one here too.
         */
        private final Map<String, ServingOrder> mOrders = new ConcurrentHashMap<>();
        private volatile ServingOrder mServingInfo;

        /** The order in service, or null. */
        public Object getCurrentOrder() {
            return mServingInfo;
        }

        public ServingInfo getServingInfo() {
            return mServingInfo;
        }

        /** Holds an order as the serving one (also one restored that no controller serves). */
        public void setServingInfo(ServingOrder order) {
            if (order != null) {
                // A null order clears the serving one but keeps the held orders.
                mOrders.put(order.getOrderId(), order);
            }
            mServingInfo = order;
        }
    }

    public class OrderServingController {

        /** The order becomes the serving order in status 1; the callback gets it. */
        public void startServing(String oid, boolean fromPush, Bundle extras,
                GoServingProcessor.OrderProcessToServingCallback callback) {
            if (oid == null || oid.isEmpty()) {
                if (callback != null) callback.onFail();
                return;
            }
            // Status 1 is the trip's first step; see ServingOrder.
            ServingOrder order = new ServingOrder(oid, 1);
            // Cache and id are set before the broadcast, so receivers already find this order as
            // the serving one.
            mOrderCache.setServingInfo(order);
            mServingOid = oid;
            Bundle status = new Bundle();
            status.putString("parameter_order_change_oid", oid);
            status.putInt("parameter_order_change_status", order.getServingStatus());
            // Receivers read the oid and status from the bundle under
            // parameter_status_changed_bundle.
            BroadcastUtil.sendBroadcast(OrderActions.ACTION_ORDER_STATUS_CHANGED,
                    intent -> intent.putExtra("parameter_status_changed_bundle", status));
            if (callback != null) callback.onGetOrderDetail(order);
        }

        /** The order is dropped and the driver-cancel broadcast goes out. */
        public void cancelServing(String oid) {
            // The order leaves the cache first, so a second cancel of the same id sends nothing.
            ServingOrder order = oid == null ? null : mOrderCache.mOrders.remove(oid);
            if (order == null) {
                return;
            }
            // Only cancelling the serving order clears it; cancelling another held order leaves
            // serving alone.
            if (order == mOrderCache.mServingInfo) {
                mOrderCache.mServingInfo = null;
                mServingOid = null;
            }
            BroadcastUtil.sendBroadcast(OrderActions.ACTION_ORDER_CANCELED_BY_DRIVER,
                    intent -> intent.putExtra(OrderParams.OID, oid));
        }
    }
}
