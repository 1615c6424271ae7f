package com.didi.sdk.business.api.serving;

/**
 * The order being served, if any.
 */
public class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    private final OrderCache mOrderCache = new OrderCache();

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderCache() {
        return mOrderCache;
    }

    public static class OrderCache {
        private volatile Object mCurrentOrder;

        /** The order in service, or null. */
        public Object getCurrentOrder() {
            return mCurrentOrder;
        }

        public void setCurrentOrder(Object order) {
            mCurrentOrder = order;
        }
    }
}
