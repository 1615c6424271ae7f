package com.didi.payment.base.fortythreeomuoafyp;

import java.util.Map;

/**
 * facade class which supply tracking operations.
 */
public interface Tracker {
    /**
     * track event with event name and related params.
     *
     * @param eventName event name for tracking
     * @param params    an event record k-v pairs
     */
    void track(String eventName, Map<String, Object> params);

    /**
     * create error reporter, use it to track errors.
     */
    ErrorReporterImpl createErrorReporter(String pageId, String elementId, String from);

    /**
     * create event builder, use it to track custom event.
     */
    EventBuilder createEventBuilder(String eventName);
}
