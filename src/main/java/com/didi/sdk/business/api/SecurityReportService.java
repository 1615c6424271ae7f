/*
 * Keeps one Reporter whose list holds touches as strings. reportOrderId logs the list with the
 * order id and empties it, and reset empties it without logging. Its methods are synchronized on
 * the reporter, so touches and a report from different threads don't interleave.
 */
package com.didi.sdk.business.api;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in of the security report SDK: the touch reporter keeps the touches since the last
 * report and logs them with the order id.
 */
public class SecurityReportService {

    private static final SecurityReportService INSTANCE = new SecurityReportService();

    private final Reporter mReporter = new Reporter();

    public static SecurityReportService getInstance() {
        return INSTANCE;
    }

    public SecurityReportServiceProvider.TouchReporter getTouchReporter() {
        return mReporter;
    }

    static class Reporter implements SecurityReportServiceProvider.TouchReporter {
        final List<String> touches = new ArrayList<>();

        @Override
        public synchronized void reportTouchEvent(MotionEvent event) {
            touches.add(event.getToolType(0) + "@" + event.getRawX() + "," + event.getRawY());
        }

        @Override
        public synchronized void reportOrderId(String orderId) {
            // With no touches kept, nothing is logged, so a second report without new touches is
            // silent.
            if (!touches.isEmpty()) {
                BusinessLogger.getInstance().log("SecurityReport", "order " + orderId + " touches " + touches);
                touches.clear();
            }
        }

        @Override
        public synchronized void reset() {
            touches.clear();
        }
    }
}
