package com.didi.sdk.business.api;

/**
 * Reports unexpected errors of the business parts to the log.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs at error level under the tag. The error is not rethrown.
     */
    public void report(String tag, Throwable e) {
        BusinessLogger.getInstance().error(tag, "Reported error", e);
    }
}
