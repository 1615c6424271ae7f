/*
 * Default Tracker: track builds an EventBuilder, copies the params into it and sends it, while the
 * factory methods return a new object on each call.
 */
package com.didi.payment.base.fortythreeomuoafyp;

import android.text.TextUtils;

import java.util.Map;

class TrackerImpl implements Tracker {
    private static final String TAG = "PayOmegaTracker";

    @Override
    public void track(String eventName, Map<String, Object> params) {
        // An empty or null name, or null params, drops the event; an empty map is still sent.
        if (TextUtils.isEmpty(eventName) || params == null) {
            return;
        }

        createEventBuilder(eventName)
                .putAll(params)
                .send();
    }

    @Override
    public ErrorReporterImpl createErrorReporter(String pageId, String elementId, String from) {
        return new ErrorReporterImpl(pageId, elementId, from);
    }

    @Override
    public EventBuilder createEventBuilder(String eventName) {
        return new EventBuilder(eventName);
    }
}
