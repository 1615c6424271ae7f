/*
 * Static access point for the single Tracker, plus log tags shared across the package.
 */
package com.didi.payment.base.fortythreeomuoafyp;

/**
 * provides the shared tracker instance.
 */
public class Trackers {
    static final String BASE_TAG = "PayBase";
    static final String TRACKER_TAG = "PayTracker";

    private Trackers() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static Tracker getTracker() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Created on the first getTracker call, when the JVM initializes this holder class.
         */
        static TrackerImpl INSTANCE = new TrackerImpl();
    }
}
