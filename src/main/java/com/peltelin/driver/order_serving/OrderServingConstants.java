/*
 * Gathers order-serving constants into one type: it inherits every flag, cancel action and serving
 * action through its three parent interfaces, and adds intent extra keys, parameter keys and two
 * dotted intent actions.
 */
package com.peltelin.driver.order_serving;

public interface OrderServingConstants extends OrderFlags, CancelActions, ServingActions {
    /*
     *extra key
     */


    String EXTRA_ORDER_BILL_KEY = "extra_data_order_bill_key";
    String EXTRA_NEW_ORDER_PARAMS_NEEDED = "new_order_params_needed";

    /**
     * StatusBroadcaster reads the order id of a status change under this key, inside the
     * status-changed bundle or the top-level extras.
     */
    String EXTRA_ORDER_CHANGE_OID = "parameter_order_change_oid";
    String EXTRA_ORDER_PASSENGER_ID = "order_passenger_id";

    /**
     * params key
     */
    String PARAM_STATUS_CHANGED_BUNDLE = "parameter_status_changed_bundle";
    String PARAM_RECEIVE_MSG_DATA_BY_PUSH = "parameter_receive_msg_data_by_push";

    String PARAM_ORDER_CHANGE_STATUS = "parameter_order_change_status";

    String PARAM_ORDER_STATE_LOADING_BUNDLE = "parameter_order_state_loading_bundle";

    /**
     * action
     */

    String ACTION_GO_TO_DETAIL = "driver.intent.action.go.to.detail";
    String ACTION_GO_TO_SERVICE = "driver.intent.action.go.to.service";


}
