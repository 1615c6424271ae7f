package com.didi.sdk.business.api;

/**
 * The signed-in driver's details that requests carry.
 */
public class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    private volatile String phone;

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    /** The driver's phone number, or null before sign-in. */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
