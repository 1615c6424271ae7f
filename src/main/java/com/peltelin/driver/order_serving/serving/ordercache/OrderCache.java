package com.peltelin.driver.order_serving.serving.ordercache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the app holds of the orders in service: the charge data last pushed for each order.
 */
public final class OrderCache {
    private static final OrderCache INSTANCE = new OrderCache();

    /**
     * ConcurrentHashMap lets threads read and write without locking; a null oid or data throws
     * NullPointerException.
     */
    private final Map<String, String> chargeData = new ConcurrentHashMap<>();

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    public void saveChargeData(String oid, String data) {
        // A later push for the same order replaces the data kept before.
        chargeData.put(oid, data);
    }

    public String getChargeData(String oid) {
        return chargeData.get(oid);
    }
}
