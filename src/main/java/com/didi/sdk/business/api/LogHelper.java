/*
 * Each tagged info message goes unchanged to BusinessLogger's info, through one shared instance.
 */
package com.didi.sdk.business.api;

/**
 * Business logging with a tag.
 */
public final class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String msg) {
        BusinessLogger.getInstance().info(tag, msg);
    }
}
