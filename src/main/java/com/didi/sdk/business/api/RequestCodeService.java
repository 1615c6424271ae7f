package com.didi.sdk.business.api;

/**
 * The request code that the order requests carry (9999 online, 10000 offline).
 */
public class RequestCodeService {

    private static final RequestCodeService INSTANCE = new RequestCodeService();

    private int mRequestCode;

    public static RequestCodeService getInstance() {
        return INSTANCE;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }
}
