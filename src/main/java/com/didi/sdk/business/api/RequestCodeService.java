package com.didi.sdk.business.api;

/**
 * Holds the driver's state code that goes with the app's requests: 9999 once on duty (出车),
 * 10000 once off duty (收车).
 */
public class RequestCodeService {

    private static final RequestCodeService INSTANCE = new RequestCodeService();

    /**
     * Starts at 10000 (off duty) until an answer sets it. It is volatile so the threads making
     * requests see each update.
     */
    private volatile int mRequestCode = 10000;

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
