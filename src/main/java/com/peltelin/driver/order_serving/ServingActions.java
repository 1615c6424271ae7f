/*
 * Intent action names for order-serving events, plus the KEY_CURRENT_OID key; StatusBroadcaster
 * listens for the finish, status-changed, status-error and grab-success actions.
 */
package com.peltelin.driver.order_serving;

public interface ServingActions {
    String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
    String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";
    String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";

    String ACTION_CANCEL_TRIP = "action_cancel_trip";
    String ACTION_END_CHARGE_SUCCESS = "action_end_charge_success";
    String ACTION_HIDDEN_ORDER_SAFETY_DIALOG = "action_hidden_order_safety_dialog";
    String ACTION_SHOW_ORDER_SAFETY_DIALOG = "action_show_order_safety_dialog";
    String ACTION_WALK_ORDER_MODIFY_BY_SERVICE ="action_walk_order_modify_by_service";
    String ACTION_ORDER_STATUS_PRE_CHANGED = "action_order_status_pre_changed";
    /**
     * The value spells state_loading, not status_loading, so match on this constant rather than on
     * a string built from the name.
     */
    String ACTION_ORDER_STATUS_LOADING = "action_order_state_loading";
    String ACTION_ORDER_STATUS_DELETE = "action_order_status_delete";
    String ACTION_SHOW_ORDER_SAFETY_TIPS = "action_show_order_safety_tips";
    String ACTION_ORDER_GRAB_SUCCESS = "action_order_grab_success";
    /**
     * Uses dots instead of underscores, unlike the other values.
     */
    String ACTION_GET_DAY_INFO = "action.get.dayinfo";
    String KEY_CURRENT_OID = "current_oid";
}
