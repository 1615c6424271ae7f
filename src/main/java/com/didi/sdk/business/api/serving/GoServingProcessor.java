package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.constants.ServingInfo;

/**
 * The step from a grabbed order to serving it.
 */
public interface GoServingProcessor {

    /** Hears whether the grabbed order went into service. */
    interface OrderProcessToServingCallback {
        /**
         * Called instead of onGetOrderDetail, as for an empty order id.
         */
        void onFail();

        void onGetOrderDetail(ServingInfo order);
    }
}
