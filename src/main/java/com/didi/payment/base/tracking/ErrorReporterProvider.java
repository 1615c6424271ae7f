package com.didi.payment.base.tracking;

/**
 * external provider interface for getting ErrorReporter.
 */
public interface ErrorReporterProvider {
    /**
     * get ErrorReporter for report.
     */
    ErrorReporter getErrorReporter();
}
