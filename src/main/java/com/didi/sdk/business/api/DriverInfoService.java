/*
 * Answers every identity call with fixed local values and reports the driver as always logged in.
 * Only the phone can change at run time, through setPhone. Listeners are only added to and removed
 * from the set here; no code in this class calls them.
 */
package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The driver's information. Sign-in is a plain stand-in here: the app is logged in as one local
 * driver, so no login change is ever announced.
 */
public final class DriverInfoService implements DriverInfoServiceProvider {
    private static final DriverInfoService INSTANCE = new DriverInfoService();

    private static final String LOCAL_UID = "100001";
    private static final String LOCAL_PHONE = "13800000001";
    private static final String LOCAL_TOKEN = "local-driver-token";
    private static final String LOCAL_CITY = "1";

    /**
     * CopyOnWriteArraySet keeps a listener added twice only once, and adds and removes from
     * different threads need no extra lock.
     */
    private final CopyOnWriteArraySet<LoginStateChangedListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * volatile, so a phone set on one thread is seen by getPhone on another; it starts as the
     * fixed local phone.
     */
    private volatile String phone = LOCAL_PHONE;

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLogin() {
        return true;
    }

    @Override
    public String getUid() {
        return LOCAL_UID;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getToken() {
        return LOCAL_TOKEN;
    }

    @Override
    public String getRegisteredCity() {
        return LOCAL_CITY;
    }

    @Override
    public void addLoginStateChangedListener(LoginStateChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeLoginStateChangedListener(LoginStateChangedListener listener) {
        listeners.remove(listener);
    }
}
