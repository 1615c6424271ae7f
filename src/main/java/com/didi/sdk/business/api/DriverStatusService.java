package com.didi.sdk.business.api;

/**
 * Whether the driver-status reporting runs.
 */
public class DriverStatusService {

    private static final DriverStatusService INSTANCE = new DriverStatusService();

    private boolean mRunning;

    public static DriverStatusService getInstance() {
        return INSTANCE;
    }

    public void start() {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    public boolean isRunning() {
        return mRunning;
    }
}
