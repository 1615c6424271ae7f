/*
 * Coordinates the order being served around one shared current order held in OrderCache.
 * startOrder resolves that order from the intent and configures broadcast-order filtering,
 * attachServing builds a serving controller for a host activity, and finishServing clears the
 * current order and the filtering again. The static members are thin wrappers over OrderCache,
 * PreferenceStore, ServingViewUtils and helper classes. Class initialization registers a login
 * listener, and a logout clears the whole order cache and turns the daemon-service preference off.
 */
package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.UserInfoManager;
import com.didi.sdk.business.api.ServiceStateCallbacks;
import com.didi.sdk.business.broadorder.BroadOrderManager;
import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.broadorder.filter.BroadOrderFilter;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.ordercache.OrderNULLException;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.ServingControllerImpl;
import com.peltelin.driver.order_serving.serving.statecontroller.StateController;
import com.peltelin.driver.order_serving.serving.util.ServingViewUtils;
import com.peltelin.driver.order_serving.serving.util.PreferenceStore;
import com.peltelin.driver.order_serving.serving.util.TripEndDialog;
import com.peltelin.driver.order_serving.serving.util.BillHelper;
import com.peltelin.driver.order_serving.serving.fetch.OrderDetailFetcher;
import com.peltelin.driver.util.StringUtils;

public class OrderServingManager {

    /**
     * Must stay above the static block: static initializers run in text order, so the listener is
     * assigned before the block registers it, and placing it below would pass null to addListener.
     */
    private static final ServiceStateCallbacks.StateListener LOGIN_STATE_LISTENER = loginState -> onLoginStateChanged(loginState);
 
    /**
     * Set by attachServing and null until then, which getController and stopServing both tolerate.
     */
    private ServingController controller;

    static {
        UserInfoManager.getInstance().addListener(LOGIN_STATE_LISTENER);
    }

    /**
     * Only a logout acts: it empties every cached order and disables the daemon-service flag,
     * while a login changes nothing.
     */
    private static void onLoginStateChanged(boolean loginState) {
        if (!loginState) {
            clearOrderCache();
            setDaemonServiceEnabled(false);
        }
    }

    /**
     * Requires a resolvable order and otherwise throws before touching BroadOrderManager; on
     * success it installs a filter built from that order and sets the broadcast-order state to 1.
     */
    public void startOrder(Intent intent) throws Exception {

        NOrderInfo order = resolveOrderInfo(intent);

        if (order == null) {
            throw new Exception("orde can not be null");
        }
        // 初始化派单过滤器
        BroadOrderFilter filter = BroadOrderFilter.fromOrderInfo(order);
        BroadOrderManager.getInstance().setFilter(filter);

        // 设置派单状态
        BroadOrderManager.getInstance().setState(1);


    }

    /**
     * Keeps the cached current order unless none is set or the intent names a different non-empty
     * params_oid; in that case it looks that id up and makes the result current, even if the
     * lookup returns null. Example: current order A with params_oid B loads B and makes it
     * current, while an empty params_oid or one equal to A keeps A.
     */
    private NOrderInfo resolveOrderInfo(Intent intent) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        String oid;
        if (intent != null) {
            oid = intent.getStringExtra("params_oid");
        } else {
            oid = null;
        }
        if (order == null || (!StringUtils.isEmpty(oid) && !oid.equals(order.mOrderId))) {
            order = OrderCache.getInstance().getOrder(oid);
            OrderCache.getInstance().setCurrentOrder(order);
        }
        return order;
    }

    public StateController getController() {
        if (this.controller != null)
            return this.controller.getStateController();
        else
            return null;
    }

    public void stopServing() {
        if (controller != null) {
            controller.stop();
        }
    }


    /**
     * Does nothing when there is no current order, so the current order must be set first, for
     * example by startOrder; each call builds a new controller and replaces the stored one.
     */
    public void attachServing(Intent intent, FragmentActivity hostActivity) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        BusinessLogger.getInstance().debug("OrderServingActivity onAttachedToWindow");
        controller = new ServingControllerImpl(hostActivity);
        controller.startServing(intent);
    }

    /**
     * Undoes startOrder: clears the current order, resets BroadOrderManager and removes its
     * filter.
     */
    public void finishServing() {
        OrderCache.getInstance().setCurrentOrder((NOrderInfo) null);
        BroadOrderManager.getInstance().reset();
        BroadOrderManager.getInstance().setFilter(null);
    }


    public void onPaused() {
    }

    public void onResumed() {
    }

    public void onDestroyed() {
    }

    /**
     * Unlike getCurrentOrderId, which returns null, this throws OrderNULLException when no order
     * is current.
     */
    public static NOrderInfo getCurrentServingOrder() throws Exception {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null) {
            throw new OrderNULLException("getCurrentServingOrder can not be null");
        }
        return currentOrder;

    }

    public static void fetchOrderDetail(String oid, NetRequestCallback<OrderDetailResponse> callback) {
        OrderDetailFetcher fetcher = new OrderDetailFetcher();
        fetcher.fetch(oid, callback);
    }

    public static void showTripEndDialog(FragmentActivity activity, NOrderInfo order, IOrderServingCallbacks.ITripEndCallback callback, Bundle tripEndBundle, String actionSuccess, String actionCanceled, int versionFlag) {
        TripEndDialog dialog = new TripEndDialog(activity, order, callback, tripEndBundle, actionSuccess, actionCanceled, versionFlag);
        dialog.show();
    }


    /**
     * Stored under daemon_service and read as false until setDaemonServiceEnabled writes it; a
     * logout writes false.
     */
    public static boolean isDaemonServiceEnabled() {
        PreferenceStore sp = PreferenceStore.getInstance();
        return sp.getBoolean("daemon_service", false);
    }

    public static void setDaemonServiceEnabled(boolean enabled) {
        PreferenceStore sp = PreferenceStore.getInstance();
        sp.putBoolean("daemon_service", enabled);
    }


    public static String getCachedString() {
        PreferenceStore sp = PreferenceStore.getInstance();
        return sp.getCachedString();
    }

    public static void setupActivity(Activity hostActivity) {
        ServingViewUtils.init(hostActivity);
    }

    public static void releaseServingUtil() {
        ServingViewUtils.release();
    }

    public static boolean isServingUtilReady() {
        return ServingViewUtils.isReady();
    }


    /**
     * Returns without loading when activity or order is null; otherwise it loads the bill for the
     * order id and reports to listener.
     */
    public static void startBilling(FragmentActivity activity, NOrderInfo order, IOrderServingCallbacks.IBillCallback listener, IOrderServingCallbacks.ITripEndCallback tripEndListener) {
        if(activity == null || order == null){
            return;
        }
        new BillHelper(activity, listener).load(order.mOrderId);
    }

    public static NOrderInfo getOrderInfo(String oid) {
        return OrderCache.getInstance().getOrder(oid);
    }

    public static void removeOrder(String oid) {
        OrderCache.getInstance().removeOrder(oid);
    }

    public static void clearOrderCache() {
        OrderCache.getInstance().clear();
    }

    public static void putOrderInt(String oid, int value) {
        OrderCache.getInstance().putInt(oid, value);
    }

    public static void putOrderString(String key, String value) {
        OrderCache.getInstance().putString(key, value);
    }

    public static String getCurrentOrderId() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? order.mOrderId : null;
    }
}
