package com.didi.sdk.business.api;

import android.view.MotionEvent;

public interface SecurityReportServiceProvider {

    /**
     * Collects the touches on an order's grab button and reports them with the order id.
     */
    interface TouchReporter {
        void reportTouchEvent(MotionEvent event);

        void reportOrderId(String orderId);

        /**
         * Clears what was collected, so the next order's touches start from none.
         */
        void reset();
    }
}
