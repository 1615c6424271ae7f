package com.didi.sdk.business.api;

import java.util.Map;

/**
 * Tracks the dialogs' show and click events. Analytics is not part of this build: the events go to
 * the log.
 */
public class DialogTracker {

    private static final DialogTracker INSTANCE = new DialogTracker();

    public static DialogTracker instance() {
        return INSTANCE;
    }

    /**
     * Only logs the event id and its params. Nothing is sent anywhere else.
     */
    public void track(String eventId, Map<String, Object> params) {
        BusinessLogger.getInstance().info("DialogTracker", eventId + " " + params);
    }
}
