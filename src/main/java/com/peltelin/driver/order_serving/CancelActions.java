/*
 * String action names for order cancellation and the bottom click; StatusBroadcaster matches both
 * cancellation actions.
 */
package com.peltelin.driver.order_serving;

public interface CancelActions {

    /**
     * action
     */
    String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
    String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
    String ACTION_ORDER_BOTTOM_CLICK = "action_order_bottom_click";
}
