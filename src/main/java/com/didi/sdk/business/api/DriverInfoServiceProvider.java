package com.didi.sdk.business.api;

/**
 * The signed-in driver: login state, identity and the listeners of login changes.
 */
public interface DriverInfoServiceProvider {

    interface LoginStateChangedListener {
        /**
         * The listener gets the login state as it is after the change.
         */
        void onLoginStateChanged(boolean isLogin);
    }

    boolean isLogin();

    String getUid();

    String getPhone();

    String getToken();

    String getRegisteredCity();

    /**
     * Remove the listener again when its owner goes away.
     */
    void addLoginStateChangedListener(LoginStateChangedListener listener);

    void removeLoginStateChangedListener(LoginStateChangedListener listener);
}
