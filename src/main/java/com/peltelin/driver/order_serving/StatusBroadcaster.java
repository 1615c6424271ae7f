/*
 * Turns internal order broadcasts and online-state changes into app-wide status broadcasts.
 * onReceive maps the finish, status-changed, cancel and error actions to an ORDER_STATE_ACTION
 * intent that carries an order id and a numeric state, while the online-state callbacks build a
 * USER_STATE_ACTION intent. Both paths end in dispatchIntent, which adds the user's phone, sends
 * the intent through LocalBroadcastManager and logs it. register subscribes a receiver for the
 * input actions, and class initialization subscribes another instance to online-state changes.
 */
package com.peltelin.driver.order_serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.OnlineStateManager;
import com.didi.sdk.business.api.UserInfoManager;
import com.didi.sdk.business.api.BusinessLogger;
import com.peltelin.driver.app.DriverApplication;

public class StatusBroadcaster extends BroadcastReceiver implements OnlineStateServiceProvider.StateListener {

    /**
     * Prefixed with the package name, so reading these fields initializes the class and needs
     * DriverApplication.getInstance() to be available at that point.
     */
    public static final String USER_STATE_ACTION = DriverApplication.getInstance().getPackageName() + ".action.DRIVER_USER_STATE_CHANGED";
    public static final String ORDER_STATE_ACTION = DriverApplication.getInstance().getPackageName() + ".action.DRIVER_ORDER_STATE_CHANGED";

    /**
     * Marks a missing status and an order error, and stands in for absent values when logging.
     */
    public static final int DEFAULT_STATE = -1;

    public static final String KEY_USER_STATE = "user_state";
    public static final String KEY_ORDER_STATE = "order_state";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_ORDER_ID = "order_id";

    static {
        // 注册全局在、离线状态监听
        OnlineStateManager.getInstance().addCallback(new StatusBroadcaster());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Stays null for any action without a case, such as ACTION_ORDER_GRAB_SUCCESS, which the
        // filter still admits, and dispatchIntent then sends nothing.
        Intent resultIntent = null;
        switch (action) {
            // 订单结束
            case OrderServingConstants.ACTION_ORDER_FINISH_SUCCESS:
                resultIntent = buildOrderFinishIntent(intent);
                break;
            // 订单状态变更
            case OrderServingConstants.ACTION_ORDER_STATUS_CHANGED:
                resultIntent = buildOrderStatusChangedIntent(intent);
                break;
            // 订单取消，包含司机取消、乘客取消
            case OrderServingConstants.ACTION_ORDER_CANCELED_BY_DRIVER:
            // Driver and passenger cancellations share one builder, so the outgoing state cannot
            // tell them apart.
            case OrderServingConstants.ACTION_ORDER_CANCEL_BY_PASSENGER:
                resultIntent = buildOrderCancelIntent(intent);

                break;
            // 订单状态错误
            case OrderServingConstants.ACTION_ORDER_STATUS_ERROR:
                resultIntent = buildOrderErrorIntent(intent);
                break;
        }
        dispatchIntent(resultIntent);
    }

    /**
     * Takes the order id from params_oid and always reports the fixed state 5, whatever else the
     * incoming intent holds.
     */
    private Intent buildOrderFinishIntent(Intent intent) {
        Intent dispatchIntent = new Intent(ORDER_STATE_ACTION);
        dispatchIntent.putExtra(KEY_ORDER_ID, intent.getStringExtra("params_oid"));
        // 行程结束固定上报状态 5
        dispatchIntent.putExtra(KEY_ORDER_STATE, 5);
        return dispatchIntent;
    }

    /**
     * Reads from a nested bundle under PARAM_STATUS_CHANGED_BUNDLE when that key exists, otherwise
     * from the top-level extras. It returns null, so nothing is sent, when no bundle is found or
     * the order id is empty, and a missing status becomes DEFAULT_STATE. Example: oid 123 with
     * status 4 yields order_id 123 and order_state 4.
     */
    private Intent buildOrderStatusChangedIntent(Intent intent) {
        Bundle bundle = intent.hasExtra(OrderServingConstants.PARAM_STATUS_CHANGED_BUNDLE) ? intent.getBundleExtra(OrderServingConstants.PARAM_STATUS_CHANGED_BUNDLE) : intent.getExtras();

        if (bundle == null) {
            return null;
        }
        String orderId = bundle.getString(OrderServingConstants.EXTRA_ORDER_CHANGE_OID, null);
        int currentStatus = bundle.getInt(OrderServingConstants.PARAM_ORDER_CHANGE_STATUS, DEFAULT_STATE);

        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        Intent dispatchIntent = new Intent(ORDER_STATE_ACTION);
        dispatchIntent.putExtra(KEY_ORDER_ID, orderId);
        dispatchIntent.putExtra(KEY_ORDER_STATE, currentStatus);
        return dispatchIntent;
    }


    /**
     * Reports DEFAULT_STATE, the same value that a status change without a status produces.
     */
    private Intent buildOrderErrorIntent(Intent intent) {
        Intent dispatchIntent = new Intent(ORDER_STATE_ACTION);
        dispatchIntent.putExtra(KEY_ORDER_ID, intent.getStringExtra("params_oid"));
        dispatchIntent.putExtra(KEY_ORDER_STATE, DEFAULT_STATE);
        return dispatchIntent;
    }


    /**
     * Reports the fixed state 7 for both cancel actions.
     */
    private Intent buildOrderCancelIntent(Intent intent) {
        Intent dispatchIntent = new Intent(ORDER_STATE_ACTION);
        dispatchIntent.putExtra(KEY_ORDER_ID, intent.getStringExtra("params_oid"));
        dispatchIntent.putExtra(KEY_ORDER_STATE, 7);
        return dispatchIntent;
    }

    /**
     * Reads the current online flag rather than the callback arguments: 1 when online is enabled,
     * 0 otherwise.
     */
    private Intent buildUserStateIntent() {
        Intent intent = new Intent(USER_STATE_ACTION);
        intent.putExtra(KEY_USER_STATE, OnlineStateManager.getInstance().isOnlineEnabled() ? 1 : 0);
        return intent;
    }


    /**
     * Single exit for every outgoing status: it attaches the current user's phone before sending
     * and logs only what was actually sent.
     */
    private void dispatchIntent(Intent dispatchIntent) {
        if (dispatchIntent == null) {
            return;
        }
        dispatchIntent.putExtra(KEY_PHONE, UserInfoManager.getInstance().getPhone());
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(DriverApplication.getInstance());
        localBroadcastManager.sendBroadcast(dispatchIntent);
        logStatus(dispatchIntent);
    }

    /**
     * Enter and exit both ignore their arguments and rebroadcast the state read from
     * OnlineStateManager.
     */
    @Override
    public void onStateExit(boolean enabled, Bundle bundle) {
        dispatchIntent(buildUserStateIntent());
    }

    @Override
    public void onStateEnter(boolean enabled, Bundle bundle) {
        dispatchIntent(buildUserStateIntent());
    }


    /**
     * Creates a fresh receiver on each call, so calling register more than once dispatches every
     * input broadcast once per registration.
     */
    private static void registerFilters(Context context) {
        BroadcastReceiver broadcastReceiver = new StatusBroadcaster();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(OrderServingConstants.ACTION_ORDER_FINISH_SUCCESS);
        intentFilter.addAction(OrderServingConstants.ACTION_ORDER_STATUS_CHANGED);
        intentFilter.addAction(OrderServingConstants.ACTION_ORDER_CANCELED_BY_DRIVER);
        intentFilter.addAction(OrderServingConstants.ACTION_ORDER_CANCEL_BY_PASSENGER);
        intentFilter.addAction(OrderServingConstants.ACTION_ORDER_STATUS_ERROR);
        intentFilter.addAction(OrderServingConstants.ACTION_ORDER_GRAB_SUCCESS);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    public static void register(Context context) {
        registerFilters(context);
    }

    /**
     * Picks fields by action: user-state intents log userStatus, and all others log orderStatus
     * and oid; absent ints show as DEFAULT_STATE.
     */
    private void logStatus(Intent intent) {
        String action = intent.getAction();
        String phone = intent.getStringExtra(KEY_PHONE);
        int userState = intent.getIntExtra(KEY_USER_STATE, DEFAULT_STATE);
        int orderState = intent.getIntExtra(KEY_ORDER_STATE, DEFAULT_STATE);
        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        String log = "StatusBroadcaster action =" + action + " ,phone = " + phone + (USER_STATE_ACTION.equalsIgnoreCase(action) ? " ,userStatus = " + userState : (" , orderStatus = " + orderState + " , oid = " + orderId));
        BusinessLogger.getInstance().info(log);
    }
}
