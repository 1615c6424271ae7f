/*
 * String keys for order events carried in Android Intents. Action names sit in
 * OrderConstants.OrderActions and extra keys in OrderConstants.OrderParams. Receivers compare the
 * literal strings, so sender and receiver must use the same constant.
 */
package com.didi.sdk.business.api.serving.constants;

/**
 * <p>类别：Intent action常量
 */
public interface ServingIntentConstants {

    interface OrderConstants {
        /**
         * ACTION_GET_PAYMENT's value is uppercase while the other actions are lowercase, and
         * matching is on the exact string.
         */
        interface OrderActions {
            // 订单状态变化
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";

            // 订单状态错误
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";

            // 订单取消（乘客取消）
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";

            // 订单取消（司机取消）
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";

            // 订单完成
            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";

            // 订单活动结束
            String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";

            // 支付
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";

        }

        // 属性
        interface OrderParams {
            /** order id */
            String OID = "params_oid";

            /** order state */
            String O_STATE = "o_state";

            /**
             * These keys use an order_ prefix while OID uses params_, so referencing the constants
             * avoids mistyped keys.
             */
            String BUSINESS_ID = "order_business_id";

            String PASSENGER_ID = "order_passenger_id";

            String DATA = "params_data";

            String TRAVEL_ID = "params_travel_id";

            /** payStatus 支付状态 */
            String PAY_STATUS = "params_pay_status";

            String IM_PRODUCT_ID = "im_product_id";

            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";

        }
    }
}
