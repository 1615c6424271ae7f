package com.didi.sdk.business.api;

import android.os.Bundle;

import com.didi.sdk.business.api.serving.GoServingProcessor;
import com.didi.sdk.business.api.serving.constants.ServingInfo;

/**
 * The orders that serving knows, and the way a grabbed order goes into service.
 */
public interface OrderApi {

    /** An order as serving sees it. */
    interface Order {
        /**
         * getOrderStatus, getStatus and getServingStatus are three separate codes. A caller must
         * ask for the one it means.
         */
        int getOrderStatus();

        int getOrderType();

        int getStatus();

        int getBusinessId();

        int getServingStatus();
    }

    /** The order serving holds under this id, or null once it is finished or cancelled. */
    ServingInfo getOrder(String oid);

    /** Puts a grabbed order into service; the callback hears its detail. */
    void grabOrder(String oid, boolean fromPush, Bundle extras,
            GoServingProcessor.OrderProcessToServingCallback callback);
}
