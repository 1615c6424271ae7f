package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Tracks business events. Analytics is not part of this build: the events go to the log, and the
 * last one is kept.
 */
public class BusinessOmega {

    private static final BusinessOmega INSTANCE = new BusinessOmega();

    private volatile String mLastEvent;

    public static BusinessOmega getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        // Null params are written as "null"; with concurrent calls the last write wins, and
        // volatile makes it visible to getLastEvent on any thread.
        mLastEvent = eventId + " " + params;
        BusinessLogger.getInstance().info("BusinessOmega", mLastEvent);
    }

    /** A page event, named by the page's class. */
    public void trackEvent(Fragment page, Map<String, ?> params) {
        trackEvent(page.getClass().getSimpleName(), params);
    }

    public String getLastEvent() {
        return mLastEvent;
    }
}
