package com.didi.sdk.business.api;

/**
 * The interval of the driver's periodic location/status timer.
 */
public class TimerService {

    private static final TimerService INSTANCE = new TimerService();

    private long mInterval;

    public static TimerService getInstance() {
        return INSTANCE;
    }

    /** Sets the timer's period in ms. */
    public void schedule(long interval) {
        mInterval = interval;
    }

    public long getInterval() {
        return mInterval;
    }
}
