package com.didi.sdk.business.api;

/**
 * What the IM (chat with the passenger) needs of an order.
 */
public interface IMServiceProvider {

    /**
     * The order fields the chat reads: the id, the status and the type.
     */
    interface OrderInfo {
        String getOrderId();

        int getOrderStatus();

        int getOrderType();
    }
}
