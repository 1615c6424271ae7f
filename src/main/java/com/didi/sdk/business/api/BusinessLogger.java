/*
 * Gives business code one shared logger whose many method names are aliases over four Android log
 * levels. d and debug write debug, i, info and log write info, warn and warning write warnings,
 * and error and logError write errors. Calls without a tag use the tag Business. A null message is
 * logged as the text null, because every message passes through String.valueOf.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business modules' logger: every form that the callers use goes to android.util.Log.
 */
public class BusinessLogger {

    private static final String TAG = "Business";

    /**
     * This field is public as well as returned by getInstance; both reach the same object.
     */
    public static final BusinessLogger instance = new BusinessLogger();

    public static BusinessLogger getInstance() {
        return instance;
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void debug(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    public void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void i(String msg, Throwable t) {
        Log.i(TAG, String.valueOf(msg), t);
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Note that log writes at info level, not debug.
     */
    public void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void log(String tag, String msg, Throwable t) {
        Log.i(tag, String.valueOf(msg), t);
    }

    public void warn(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }

    public void warning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
